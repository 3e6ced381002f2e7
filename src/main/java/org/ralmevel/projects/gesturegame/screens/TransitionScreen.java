package org.ralmevel.projects.gesturegame.screens;

import static com.badlogic.gdx.h.b;
import static com.badlogic.gdx.h.g;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.w;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Handles the transition between the various play-screens.
 */
public abstract class TransitionScreen extends BaseScreen
{
	@SuppressWarnings("unused")
	private static final String TAG = TransitionScreen.class.getSimpleName();

	final b_2<org.ralmevel.projects.gesturegame.ui.GestureButton> loadingMessage;

	private final b_2<com.badlogic.gdx.f.a.b.d> loadingBackground;

	private final b_2<com.badlogic.gdx.f.a.b.d> stripePanel;
	private b_2<org.ralmevel.projects.gesturegame.ui.HighscorePanel> badge;
	private final b_2<com.badlogic.gdx.f.a.b.d> topBar;
	private final b_2<com.badlogic.gdx.f.a.b.d> bottomBar;

	private final float topBarY;
	private final float bottomBarY;
	private final float topBarOffset;
	private final float bottomBarOffset;

	private final b_2<org.ralmevel.projects.gesturegame.ui.BackButton> menuButton;
	private final org.ralmevel.projects.gesturegame.ui.SettingsButton mapButton;

	final e contentGroup;

	TransitionScreen(GestureGame app, String nextButtonText)
	{
		super(app);

		// Setup loading message
		loadingMessage = new b_2<>(new org.ralmevel.projects.gesturegame.ui.GestureButton(nextButtonText, AssetManagement.getInstance().getTexture("interface/sd__start_icon.png"), 1000, true, true));
		loadingMessage.a_(true);
		loadingMessage.a(0, 0);

		// Setup loading screen background image
		w texture = AssetManagement.getInstance().getTexture("interface/sd__LoadingScreen.jpg");
		texture.setFilter(com.badlogic.gdx.graphics.y.Linear, com.badlogic.gdx.graphics.y.Linear);
		loadingBackground = new b_2<>(new com.badlogic.gdx.f.a.b.d(texture))
				.i(b.b());
		// Scales the height by the texture's aspect ratio so the image fills the screen width
		// without stretching.
		loadingBackground.j((float) texture.getHeight() / texture.getWidth() * b.b());
		loadingBackground.a(b.b() / 2f, b.c() / 2f);

		// Setup stripe panel
		com.badlogic.gdx.f.a.b.d stripePanelImage = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");
		// Keeps the image's aspect ratio at full screen width; the bars below use the same rule.
		float stripePanelHeight = (stripePanelImage.n() / stripePanelImage.m()) * b.b();
		stripePanel = new b_2<>(stripePanelImage)
				.i(b.b())
				.j(stripePanelHeight);
		stripePanel.a(b.b() / 2f, b.c() / 1.9f);

		// Setup top bar image
		com.badlogic.gdx.f.a.b.d topBarImage = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
		float topBarHeight = topBarImage.n() / topBarImage.m() * b.b();
		topBar = new b_2<>(topBarImage)
				.i(b.b())
				.j(topBarHeight);
		topBar.a(b.b() / 2f, b.c() - topBarHeight / 2f);
		topBar.a(l.disabled);

		// Setup bottom bar image
		com.badlogic.gdx.f.a.b.d bottomBarImage = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
		float bottomBarHeight = bottomBarImage.n() / bottomBarImage.m() * b.b();
		bottomBar = new b_2<>(bottomBarImage)
				.i(b.b())
				.j(bottomBarHeight);
		bottomBar.a(b.b() / 2f, bottomBarHeight / 2f);
		bottomBar.a(l.disabled);

		// Resting positions that the bars slide back to when the screen is shown.
		topBarY = b.c() - topBarHeight / 2f;
		bottomBarY = bottomBarHeight / 2f;
		// Start position above the screen edge, one image height beyond the bar's resting y, so
		// the slide-in starts out of view.
		topBarOffset = topBar.l() + topBarImage.n() ;
		// Mirror of the top offset, one image height below the bottom bar's resting y.
		bottomBarOffset = bottomBar.l() - bottomBarImage.n();

		// Setup SettingButton
		mapButton = new org.ralmevel.projects.gesturegame.ui.SettingsButton();
		mapButton.a(new MapButtonListener(this));

		// Setup BackButton
		org.ralmevel.projects.gesturegame.ui.BackButton backButton = new org.ralmevel.projects.gesturegame.ui.BackButton();
		backButton.a(new ExitButtonListener(this));
		menuButton = new b_2<>(backButton);
		menuButton.a_(true);
		menuButton.a(l.enabled);
		menuButton.d(backButton.m());
		menuButton.e(backButton.n());
		menuButton.a(0, b.c() * 0.86f);

		// Setup content group
		contentGroup = new e();
	}

	@Override public void onShown()
	{
		// Calls transitionOut, so the bars slide away and the map screen is shown next.
		transitionOut(new ReturnToMapAction(this));
	}

	@Override public void a()
	{
		super.a();

		final float initialY = loadingMessage.l();
		// Moves the message 300 units down, then animates it back to its original y after a
		// one-second delay.
		loadingMessage.a(0, loadingMessage.l()-300);
		f backDownSpriteMove = a_2.a(0f, initialY);
		backDownSpriteMove.a(com.badlogic.gdx.math.d.k);
		backDownSpriteMove.e(1);
		this.loadingMessage.a(a_2.b(a_2.b(1), backDownSpriteMove));
		// Alpha is set to zero so the following action fades the panel in over a quarter second.
		stripePanel.v().w = 0;
		stripePanel.a(a_2.b(0.25f));
		// The badge is only created in applyParams, so that must run before this method or this
		// line throws a NullPointerException.
		badge.v().w = 0;
		badge.a(a_2.b(0.25f));
		// Puts each bar at its off-screen offset before it slides back to its resting y over one
		// second.
		topBar.c(topBarOffset);
		topBar.a(a_2.a(topBar.k(), topBarY, 1f, com.badlogic.gdx.math.d.k));
		bottomBar.c(bottomBarOffset);
		bottomBar.a(a_2.a(bottomBar.k(), bottomBarY, 1f, com.badlogic.gdx.math.d.k));

	}

	@Override public void a(float delta)
	{
		g.glClearColor(1, 0, 1, 0);
		g.glClear(16384);

		this.stage.b();
		this.stage.a();
	}

	@Override public void b()
	{
	}

	@Override public void b(int width, int height)
	{
	}

	@Override public void c()
	{
	}

	/**
	 * Slides both bars to their off-screen offsets in half a second. The runnable is chained only
	 * after the bottom bar's move, so it runs once, when that move ends.
	 */
	void transitionOut(final Runnable runnable)
	{
		// Shifts each bar down by its own height before it slides to the offset.
		topBar.a(topBar.k(), topBar.l() - topBar.n());
		f topBarActor = a_2.a(topBar.k(), topBarOffset);
		topBarActor.a(com.badlogic.gdx.math.d.j);
		topBarActor.e(0.5f);
		topBar.a(topBarActor);
		bottomBar.a(bottomBar.k(), bottomBar.l() - bottomBar.n());
		f bottomBarActor = a_2.a(bottomBar.k(), bottomBarOffset);
		bottomBarActor.a(com.badlogic.gdx.math.d.j);
		bottomBarActor.e(0.5f);
		bottomBar.a(a_2.a(bottomBarActor, new RunnableAction(runnable)));
	}

	@Override
	public void applyParams(org.ralmevel.projects.gesturegame.screens.events.Event event)
	{
		// The level is taken from whichever event type is given. Any other type throws before the
		// stage is touched.
		int level;
		if (event instanceof org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent) event).getIndex();
		}
		else if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelAction)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.GameModelAction) event).getModel().getLevel();
		}
		else if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelEvent)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.GameModelEvent) event).getModel().getLevel();
		}
		else
		{
			throw new IllegalArgumentException();
		}

		org.ralmevel.projects.gesturegame.ui.HighscorePanel panel = new org.ralmevel.projects.gesturegame.ui.HighscorePanel(level);
		// Setup badge image
		badge = new b_2<>(panel)
				.j(panel.n())
				.i(panel.m());
		badge.a(l.enabled);
		badge.a(b.b() / 2f, 0.1f * b.c() + panel.n() / 2f);
		// The content group is sized and placed relative to the badge and the stripe panel, so
		// both must be set up first.
		float contentGroupOffset = badge.L() * 0.75f;
		contentGroup.c(b.b(), (int) (contentGroupOffset - badge.n()));
		contentGroup.a(0, (int) (contentGroupOffset + stripePanel.l() - contentGroup.n()));

		// Clears the stage so repeated calls don't stack duplicate actors.
		stage.d();

		// Actors are drawn in the order they are added. The background comes first, and the
		// buttons and content group go on top.
		stage.b(loadingBackground);
		stage.b(stripePanel);
		stage.b(badge);

		stage.b(loadingMessage);

		stage.b(topBar);
		stage.b(bottomBar);

		stage.b(mapButton);
		stage.b(menuButton);

		stage.b(contentGroup);
	}
}
