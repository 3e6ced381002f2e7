/*
 * Result screen shown after a level, built on TransitionScreen's sliding bars and badge.
 * applyParams must receive a GameModelAction; its model's achievement supplies the score, the best
 * combo and the star count, and the method rebuilds the content group with a rating banner and two
 * two-line tables. show then starts music and applause and a timed sequence: the score table pops
 * in at once, the combo table after 2.5 s, and one ShowSuccessRunnable per star from 5 s on.
 * render draws the stage and then the pooled particle effects on top, returning each finished
 * effect to the pool.
 */
package org.ralmevel.projects.gesturegame.screens;

import static com.badlogic.gdx.Gdx.graphics;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Array;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.MusicTrack;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;

/**
 * Displays the player's performance of a certain level.
 */
@SuppressWarnings({ "unchecked", "ForLoopReplaceableByForEach" })
public class LevelResultScreen extends org.ralmevel.projects.gesturegame.screens.TransitionScreen
{
	@SuppressWarnings("unused")
	private static final String TAG = LevelResultScreen.class.getSimpleName();
	private final SpriteBatch batch;
	// Effects taken from effectPool that render still draws; each stays here until it completes
	// and is freed.
	private final Array<ParticleEffectPool.PooledEffect> activeEffects;
	private VerticalGroup scoreTable;
	org.ralmevel.projects.gesturegame.ui.MapStars ratingBanner;
	private ParticleEffectPool effectPool;
	private VerticalGroup inARowTable;

	// Set by applyParams and read by showResults, so applyParams has to run before show.
	private org.ralmevel.projects.gesturegame.screens.events.GameModelAction result;

	public LevelResultScreen(GestureGame app)
	{
		super(app, SurveyStrings.getInstance().getString("Next"));
		batch = new SpriteBatch();
		activeEffects = new Array<>();

		initParticles();
	}

	/**
	 * Animates the given {@link com.badlogic.gdx.scenes.scene2d.Actor table} using the given {@code delay} time.
	 *
	 * @param table
	 * 		The table to animate
	 * @param delay
	 * 		The delay in seconds
	 */
	private void animateTable(Actor table, float delay)
	{
		// Captured before the table is moved, so the final move returns it to where applyParams
		// placed it.
		final float initialX = table.getX();
		final float initialY = table.getY();

		table.setOrigin(table.getWidth() / 2.0f, table.getHeight() / 2.0f);
		// The table starts centered horizontally at the top of the content group, invisible and at
		// zero scale, so it seems to grow out of that spot.
		table.setPosition((graphics.getWidth() / 2f) - table.getWidth() / 2f, contentGroup.getHeight() - table.getHeight());
		table.getColor().a = 0;
		table.setScale(0);
		// Dropping earlier actions keeps a second call from stacking a second copy of the endless
		// wobble.
		table.getActions().clear();
		// Timeline after the delay: 0.5 s growing to 1.3 while fading in, a 0.5 s hold, 1 s
		// settling to scale 1 while moving home, then a squash-and-stretch that repeats forever
		// (count -1) at 2 s per cycle.
		table.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.parallel(
						Actions.scaleTo(1.3f, 1.3f, 0.5f, Interpolation.pow4),
						Actions.fadeIn(0.5f, Interpolation.pow4)
				),
				Actions.delay(0.5f),
				Actions.parallel(
						Actions.scaleTo(1f, 1f, 0.5f, Interpolation.sine),
						Actions.moveTo(initialX, initialY, 1, Interpolation.sine)
				),
				Actions.repeat(-1, Actions.sequence(
						Actions.scaleTo(1.05f, 0.95f, 1f, Interpolation.sine),
						Actions.scaleTo(0.95f, 1.05f, 1f, Interpolation.sine)
				))
		));
	}

	void spawnEffects(Vector2 position, int count)
	{
		// i runs from 0 through count, so the loop makes count + 1 passes; count 2 obtains three
		// effects, all at the same position.
		for (int i = 0; i <= count; i++)
		{
			ParticleEffectPool.PooledEffect effect = effectPool.obtain();
			effect.setPosition(position.x, position.y);
			activeEffects.add(effect);
		}
	}

	private void initParticles()
	{
		ParticleEffect effect = AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p");
		// The duration is set on the template before the pool is built, so pooled copies inherit
		// it, reach isComplete, and render can free them.
		effect.setDuration(1);
		// The pool starts with room for 1 effect and keeps at most 10 freed ones for reuse.
		effectPool = new ParticleEffectPool(effect, 1, 10);
	}

	private void showResults()
	{
		animateTable(scoreTable, 0);
		animateTable(inARowTable, 2.5f);

		// A bare actor used only as a timer: its actions advance as the stage acts, and the
		// stage.clear in a later applyParams removes it.
		final Actor table = new Actor();
		stage.addActor(table);

		// Star i fires 5 + i seconds after show, so three stars fire at 5, 6 and 7 s, after the
		// combo table's entrance (2.5 s delay plus 2 s) has settled at 4.5 s; with zero stars
		// nothing is scheduled.
		for (int i = 0; i < result.getModel().getAchievement().getStars(); i++)
		{
			table.addAction(Actions.sequence(
							Actions.delay(5.0f + i),
							new RunnableAction(new ShowSuccessRunnable(this, i))
					)
			);
		}
	}

	@Override public void show()
	{
		// The parent's slide-in of the bars, badge and next button starts first; the result tables
		// animate inside the content group on top of it.
		super.show();

		AudioManager.getInstance().playTrack(MusicTrack.MAP);
		// This starts the shared template effect held by AssetManagement, not one of the pooled
		// copies drawn in render.
		AssetManagement.getInstance().getParticleEffect("particles/particleEffect.p").start();
		AudioManager.getInstance().playSound(SoundEffect.APPLAUSE);

		showResults();
	}

	@Override public void render(float delta)
	{
		// The parent clears the screen and draws the stage, so particles drawn afterward appear
		// above every stage actor.
		super.render(delta);

		batch.begin();
		// Walking backward lets an entry be removed without skipping the one after it.
		for (int i = activeEffects.size - 1; i >= 0; i--)
		{
			ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete())
			{
				activeEffects.removeValue(effect, true);
				// Freeing after removal returns the effect to effectPool for a later spawnEffects
				// call.
				effect.free();
			}
		}
		batch.end();
	}

	@Override public void applyParams(org.ralmevel.projects.gesturegame.screens.events.Event event)
	{
		// The parent first accepts the event, builds the badge for its level and rebuilds the
		// stage; this method then narrows the accepted types to GameModelAction alone.
		super.applyParams(event);

		if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelAction)
		{
			result = (org.ralmevel.projects.gesturegame.screens.events.GameModelAction) event;
		}
		else
		{
			throw new IllegalArgumentException();
		}

		// Clearing drops the actors of a previous result before the new banner and tables are
		// added.
		contentGroup.clear();

		ratingBanner = new org.ralmevel.projects.gesturegame.ui.MapStars(graphics.getWidth() * 0.5f, 0, false);
		// The banner is centered; its bottom sits 1.2 banner heights below the content group's
		// top, which leaves a 0.2-height gap above it.
		ratingBanner.setPosition(graphics.getWidth() / 2f - ratingBanner.getWidth() / 2f, contentGroup.getHeight() - ratingBanner.getHeight() * 1.2f);
		contentGroup.addActor(ratingBanner);

		// Font sizes scale with screen height: on a 1080-pixel-tall screen they are 43.2 and 108.
		float smallFontSize = 0.04f * graphics.getHeight();
		float largeFontSize = 0.10f * graphics.getHeight();

		// Both tables start at this y, at 30% and 70% of the width; animateTable later reads these
		// positions as where they settle back to.
		float tableY = contentGroup.getY() - contentGroup.getHeight();

		// Points
		scoreTable = new VerticalGroup();
		scoreTable.setPosition(graphics.getWidth() * 0.3f, tableY);

		org.ralmevel.projects.gesturegame.ui.TextActor scoreHeader = new org.ralmevel.projects.gesturegame.ui.TextActor(SurveyStrings.getInstance().getString("Score"), smallFontSize, true);
		org.ralmevel.projects.gesturegame.ui.TextActor scoreContent = new org.ralmevel.projects.gesturegame.ui.TextActor(String.valueOf(result.getModel().getAchievement().getScore()), largeFontSize, true);
		scoreTable.addActor(scoreHeader);
		scoreTable.addActor(scoreContent);
		contentGroup.addActor(scoreTable);

		inARowTable = new VerticalGroup();
		inARowTable.setPosition(graphics.getWidth() * 0.7f, tableY);

		org.ralmevel.projects.gesturegame.ui.TextActor inARowHeader = new org.ralmevel.projects.gesturegame.ui.TextActor(SurveyStrings.getInstance().getString("InARow"), smallFontSize, true);
		org.ralmevel.projects.gesturegame.ui.TextActor inARowContent = new org.ralmevel.projects.gesturegame.ui.TextActor(String.valueOf(result.getModel().getAchievement().getMaxCombo()), largeFontSize, true);
		inARowTable.addActor(inARowHeader);
		inARowTable.addActor(inARowContent);
		contentGroup.addActor(inARowTable);

		// Every listener on the next button is replaced, so a click goes only to
		// MapNavigationListener.
		nextButton.getActor().clearListeners();
		nextButton.getActor().addListener(new MapNavigationListener(this));
	}
}
