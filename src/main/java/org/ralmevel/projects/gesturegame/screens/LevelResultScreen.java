package org.ralmevel.projects.gesturegame.screens;

import static com.badlogic.gdx.h.b;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.d;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager2;
import org.ralmevel.projects.gesturegame.audio.MusicTrack;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.logging.Localization;

/**
 * Displays the player's performance of a certain level.
 */
@SuppressWarnings({ "unchecked", "ForLoopReplaceableByForEach" })
public class LevelResultScreen extends org.ralmevel.projects.gesturegame.screens.TransitionScreen
{
	@SuppressWarnings("unused")
	private static final String TAG = LevelResultScreen.class.getSimpleName();
	private final SpriteBatch batch;
	private final com.badlogic.gdx.utils.a_2<ParticleEffectPool.PooledEffect> activeEffects;
	private com.badlogic.gdx.f.a.b.ah scoreTable;
	org.ralmevel.projects.gesturegame.ui.MapStars ratingBanner;
	private ParticleEffectPool effectPool;
	private com.badlogic.gdx.f.a.b.ah inARowTable;

	private org.ralmevel.projects.gesturegame.screens.events.GameModelAction result;

	public LevelResultScreen(GestureGame app)
	{
		super(app, Localization.getInstance().getString("Next"));
		batch = new SpriteBatch();
		activeEffects = new com.badlogic.gdx.utils.a_2<>();

		createNoHeartsDialog();
	}

	/**
	 * Animates the given {@link com.badlogic.gdx.f.a.b_2 table} using the given {@code delay} time.
	 *
	 * @param table
	 * 		The table to animate
	 * @param delay
	 * 		The delay in seconds
	 */
	private void animateTable(b_2 table, float delay)
	{
		final float initialX = table.k();
		final float initialY = table.l();

		// Sets the origin to the centre so scaling grows from the middle of the table.
		table.d(table.m() / 2.0f, table.n() / 2.0f);
		// Starts the table hidden and centred at the top of the content group. After the delay it
		// pops to 1.3x while fading in, holds for half a second, then settles at its own position
		// and pulses forever.
		table.a((b.b() / 2f) - table.m() / 2f, contentGroup.n() - table.n());
		table.v().w = 0;
		table.f(0);
		table.c().d();
		table.a(a_2.a(
				a_2.c(delay),
				a_2.b(
						a_2.c(1.3f, 1.3f, 0.5f, d.i),
						a_2.b(0.5f, d.i)
				),
				a_2.c(0.5f),
				a_2.b(
						a_2.c(1f, 1f, 0.5f, d.o),
						a_2.a(initialX, initialY, 1, d.o)
				),
				a_2.a(-1, a_2.a(
						a_2.c(1.05f, 0.95f, 1f, d.o),
						a_2.c(0.95f, 1.05f, 1f, d.o)
				))
		));
	}

	void spawnEffects(Vector2 position, int count)
	{
		// The loop runs count + 1 times, because the bound is inclusive.
		for (int i = 0; i <= count; i++)
		{
			ParticleEffectPool.PooledEffect effect = effectPool.obtain();
			effect.setPosition(position.x, position.y);
			activeEffects.a(effect);
		}
	}

	private void createNoHeartsDialog()
	{
		ParticleEffect effect = AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p");
		effect.setDuration(1);
		// The pool starts with one effect and keeps at most ten free effects for reuse.
		effectPool = new ParticleEffectPool(effect, 1, 10);
	}

	private void showResults()
	{
		animateTable(scoreTable, 0);
		// Delayed by 2.5 s so the second table pops in after the first.
		animateTable(inARowTable, 2.5f);

		final b_2 table = new b_2();
		stage.b(table);

		// Each star runs one second after the one before it, starting at 5 s.
		for (int i = 0; i < result.getModel().getStatistics().getStarCount(); i++)
		{
			table.a(a_2.a(
							a_2.c(5.0f + i),
							new RunnableAction(new ShowSuccessRunnable(this, i))
					)
			);
		}
	}

	@Override public void a()
	{
		super.a();

		AudioManager2.getInstance().playTrack(MusicTrack.MAP);
		AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p").start();
		AudioManager2.getInstance().playSound(SoundEffect.APPLAUSE);

		showResults();
	}

	@Override public void a(float delta)
	{
		super.a(delta);

		batch.begin();
		for (ParticleEffectPool.PooledEffect effect : activeEffects)
		{
			effect.draw(batch, delta);
			if (effect.isComplete())
			{
				// The effect is removed from the list and returned to the pool when it finishes.
				activeEffects.c(effect, true);
				effect.free();
			}
		}
		batch.end();
	}

	@Override public void applyParams(org.ralmevel.projects.gesturegame.screens.events.Event event)
	{
		// The base class throws on unknown event types. This screen also rejects everything except
		// GameModelAction.
		super.applyParams(event);

		if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelAction)
		{
			result = (org.ralmevel.projects.gesturegame.screens.events.GameModelAction) event;
		}
		else
		{
			throw new IllegalArgumentException();
		}

		// Clears widgets from earlier results before the new ones are added.
		contentGroup.f();

		ratingBanner = new org.ralmevel.projects.gesturegame.ui.MapStars(b.b() * 0.5f, 0, false);
		ratingBanner.a(b.b() / 2f - ratingBanner.m() / 2f, contentGroup.n() - ratingBanner.n() * 1.2f);
		contentGroup.b(ratingBanner);

		float smallFontSize = 0.04f * b.c();
		float largeFontSize = 0.10f * b.c();

		float tableY = contentGroup.l() - contentGroup.n();

		// Points
		scoreTable = new com.badlogic.gdx.f.a.b.ah();
		scoreTable.a(b.b() * 0.3f, tableY);

		org.ralmevel.projects.gesturegame.ui.TextActor scoreHeader = new org.ralmevel.projects.gesturegame.ui.TextActor(Localization.getInstance().getString("Score"), smallFontSize, true);
		org.ralmevel.projects.gesturegame.ui.TextActor scoreContent = new org.ralmevel.projects.gesturegame.ui.TextActor(String.valueOf(result.getModel().getStatistics().getScore()), largeFontSize, true);
		scoreTable.b(scoreHeader);
		scoreTable.b(scoreContent);
		contentGroup.b(scoreTable);

		inARowTable = new com.badlogic.gdx.f.a.b.ah();
		inARowTable.a(b.b() * 0.7f, tableY);

		org.ralmevel.projects.gesturegame.ui.TextActor inAFowHeader = new org.ralmevel.projects.gesturegame.ui.TextActor(Localization.getInstance().getString("InARow"), smallFontSize, true);
		org.ralmevel.projects.gesturegame.ui.TextActor inAFowContent = new org.ralmevel.projects.gesturegame.ui.TextActor(String.valueOf(result.getModel().getStatistics().getInARowCount()), largeFontSize, true);
		inARowTable.b(inAFowHeader);
		inARowTable.b(inAFowContent);
		contentGroup.b(inARowTable);

		// Replaces the button's existing listeners, so "Next" leads to map navigation.
		loadingMessage.F().e();
		loadingMessage.F().a(new MapNavigationListener(this));
	}
}
