/*
 * Base screen that frames content between a top bar and a bottom bar that slide in on show and
 * slide out in transitionOut, which then runs a given Runnable. The constructor sizes every image
 * to the screen width by its aspect ratio. applyParams reads a level id from the event, builds the
 * highscore badge and rebuilds the stage in draw order. Because badge is only created there,
 * applyParams must run before show. The back button, the back key and the settings button all go
 * through transitionOut, so the screen changes only after the bottom bar's slide finishes.
 */
package org.ralmevel.projects.gesturegame.screens;

import static com.badlogic.gdx.Gdx.gl;
import static com.badlogic.gdx.Gdx.graphics;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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

	/**
	 * Package-private so subclasses can swap its listeners, as LevelResultScreen does.
	 */
	final Container<org.ralmevel.projects.gesturegame.ui.GestureButton> nextButton;

	private final Container<Image> loadingBackground;

	private final Container<Image> stripePanel;
	private Container<org.ralmevel.projects.gesturegame.ui.HighscorePanel> badge;
	private final Container<Image> topBar;
	private final Container<Image> bottomBar;

	/**
	 * Resting y of the top bar, the same value its constructor position uses.
	 */
	private final float topBarY;
	private final float bottomBarY;
	/**
	 * Off-screen y the top bar starts from in show and returns to in transitionOut: its resting y
	 * plus the image's unscaled height.
	 */
	private final float topBarOffset;
	private final float bottomBarOffset;

	private final Container<org.ralmevel.projects.gesturegame.ui.BackButton> backButtonContainer;
	private final org.ralmevel.projects.gesturegame.ui.SettingsButton settingsButton;

	/**
	 * Holds subclass content; applyParams sizes and places it, and it is added to the stage last.
	 */
	final Group contentGroup;

	TransitionScreen(GestureGame app, String nextButtonText)
	{
		super(app);

		// Setup next button
		nextButton = new Container<>(new org.ralmevel.projects.gesturegame.ui.GestureButton(nextButtonText, AssetManagement.getInstance().getTexture("interface/sd__start_icon.png"), 1000, true, true));
		nextButton.setTransform(true);
		nextButton.setPosition(0, 0);

		// Setup loading screen background image
		Texture texture = AssetManagement.getInstance().getTexture("interface/sd__LoadingScreen.jpg");
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadingBackground = new Container<>(new Image(texture))
				.width(graphics.getWidth());
		// The height keeps the texture's aspect ratio at full screen width: a 1024×512 texture on
		// a 1920-wide screen gets height 960.
		loadingBackground.height((float) texture.getHeight() / texture.getWidth() * graphics.getWidth());
		loadingBackground.setPosition(graphics.getWidth() / 2f, graphics.getHeight() / 2f);

		// Setup stripe panel
		Image stripePanelImage = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");
		float stripePanelHeight = (stripePanelImage.getHeight() / stripePanelImage.getWidth()) * graphics.getWidth();
		stripePanel = new Container<>(stripePanelImage)
				.width(graphics.getWidth())
				.height(stripePanelHeight);
		stripePanel.setPosition(graphics.getWidth() / 2f, graphics.getHeight() / 1.9f);

		// Setup top bar image
		Image topBarImage = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
		float topBarHeight = topBarImage.getHeight() / topBarImage.getWidth() * graphics.getWidth();
		topBar = new Container<>(topBarImage)
				.width(graphics.getWidth())
				.height(topBarHeight);
		topBar.setPosition(graphics.getWidth() / 2f, graphics.getHeight() - topBarHeight / 2f);
		// Disabled bars let taps pass through to the actors beneath them.
		topBar.setTouchable(Touchable.disabled);

		// Setup bottom bar image
		Image bottomBarImage = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
		float bottomBarHeight = bottomBarImage.getHeight() / bottomBarImage.getWidth() * graphics.getWidth();
		bottomBar = new Container<>(bottomBarImage)
				.width(graphics.getWidth())
				.height(bottomBarHeight);
		bottomBar.setPosition(graphics.getWidth() / 2f, bottomBarHeight / 2f);
		bottomBar.setTouchable(Touchable.disabled);

		topBarY = graphics.getHeight() - topBarHeight / 2f;
		bottomBarY = bottomBarHeight / 2f;
		topBarOffset = topBar.getY() + topBarImage.getHeight() ;
		// The bottom bar's off-screen y sits below its resting y by the image's unscaled height.
		bottomBarOffset = bottomBar.getY() - bottomBarImage.getHeight();

		// Setup SettingButton
		settingsButton = new org.ralmevel.projects.gesturegame.ui.SettingsButton();
		// MapButtonListener leads to MapButtonAction, which opens the map with FlagEvent(true).
		settingsButton.addListener(new MapButtonListener(this));

		// Setup BackButton
		org.ralmevel.projects.gesturegame.ui.BackButton backButton = new org.ralmevel.projects.gesturegame.ui.BackButton();
		backButton.addListener(new ExitButtonListener(this));
		backButtonContainer = new Container<>(backButton);
		backButtonContainer.setTransform(true);
		backButtonContainer.setTouchable(Touchable.enabled);
		backButtonContainer.setWidth(backButton.getWidth());
		backButtonContainer.setHeight(backButton.getHeight());
		// The back button sits at 86% of screen height, near the top-left corner.
		backButtonContainer.setPosition(0, graphics.getHeight() * 0.86f);

		// Setup content group
		contentGroup = new Group();
	}

	@Override public void onBackPressed()
	{
		// The back key uses the same slide-out as the buttons, so the map appears only after the
		// bars have left.
		transitionOut(new ReturnToMapAction(this));
	}

	@Override public void show()
	{
		super.show();

		final float initialY = nextButton.getY();
		// Moves the message 300 units down, then animates it back to its original y over one
		// second while it fades in.
		nextButton.setPosition(0, nextButton.getY()-300);
		MoveToAction backDownSpriteMove = Actions.moveTo(0f, initialY);
		backDownSpriteMove.setInterpolation(Interpolation.pow4Out);
		backDownSpriteMove.setDuration(1);
		this.nextButton.addAction(Actions.parallel(Actions.fadeIn(1), backDownSpriteMove));
		stripePanel.getColor().a = 0;
		stripePanel.addAction(Actions.fadeIn(0.25f));
		// badge is null until applyParams has run; calling show first fails here.
		badge.getColor().a = 0;
		badge.addAction(Actions.fadeIn(0.25f));
		// Both bars jump to their off-screen offsets and glide back to rest over 1 s, slowing at
		// the end (pow4Out).
		topBar.setY(topBarOffset);
		topBar.addAction(Actions.moveTo(topBar.getX(), topBarY, 1f, Interpolation.pow4Out));
		bottomBar.setY(bottomBarOffset);
		bottomBar.addAction(Actions.moveTo(bottomBar.getX(), bottomBarY, 1f, Interpolation.pow4Out));

	}

	@Override public void render(float delta)
	{
		gl.glClearColor(1, 0, 1, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act() without an argument takes the frame time from Gdx.graphics, not this delta.
		this.stage.act();
		this.stage.draw();
	}

	/**
	 * Layout is computed once from the screen size at construction; a resize does not relayout it.
	 */
	@Override public void pause()
	{
	}

	@Override public void resize(int width, int height)
	{
	}

	@Override public void resume()
	{
	}

	void transitionOut(final Runnable runnable)
	{
		// Each bar is first shifted down by its own height, then accelerates (pow4In) to its
		// off-screen offset over 0.5 s.
		topBar.setPosition(topBar.getX(), topBar.getY() - topBar.getHeight());
		MoveToAction topBarMove = Actions.moveTo(topBar.getX(), topBarOffset);
		topBarMove.setInterpolation(Interpolation.pow4In);
		topBarMove.setDuration(0.5f);
		topBar.addAction(topBarMove);
		bottomBar.setPosition(bottomBar.getX(), bottomBar.getY() - bottomBar.getHeight());
		MoveToAction bottomBarMove = Actions.moveTo(bottomBar.getX(), bottomBarOffset);
		bottomBarMove.setInterpolation(Interpolation.pow4In);
		bottomBarMove.setDuration(0.5f);
		// The runnable is chained after the bottom bar's move only, so it fires when that 0.5 s
		// slide ends; the top bar's move has the same length.
		bottomBar.addAction(Actions.sequence(bottomBarMove, new RunnableAction(runnable)));
	}

	@Override
	public void applyParams(org.ralmevel.projects.gesturegame.screens.events.Event event)
	{
		int level;
		// Three event types carry a level: LevelChangeEvent gives it directly, and the two model
		// events read it from their model.
		if (event instanceof org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent) event).getIndex();
		}
		else if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelAction)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.GameModelAction) event).getModel().getLevelId();
		}
		else if (event instanceof org.ralmevel.projects.gesturegame.screens.events.GameModelEvent)
		{
			level = ((org.ralmevel.projects.gesturegame.screens.events.GameModelEvent) event).getModel().getLevelId();
		}
		else
		{
			// Any other event type is rejected before the stage is touched.
			throw new IllegalArgumentException();
		}

		org.ralmevel.projects.gesturegame.ui.HighscorePanel panel = new org.ralmevel.projects.gesturegame.ui.HighscorePanel(level);
		// Setup badge image
		badge = new Container<>(panel)
				.height(panel.getHeight())
				.width(panel.getWidth());
		badge.setTouchable(Touchable.enabled);
		// The badge is centered horizontally, its y set to 10% of the height plus half the panel's
		// height.
		badge.setPosition(graphics.getWidth() / 2f, 0.1f * graphics.getHeight() + panel.getHeight() / 2f);
		// The content group's height and y come from three quarters of the badge's preferred
		// height and from the stripe panel's y, truncated to whole units.
		float contentGroupOffset = badge.getPrefHeight() * 0.75f;
		contentGroup.setSize(graphics.getWidth(), (int) (contentGroupOffset - badge.getHeight()));
		contentGroup.setPosition(0, (int) (contentGroupOffset + stripePanel.getY() - contentGroup.getHeight()));

		// Clearing first keeps repeated calls from adding the actors twice; the add order below
		// sets the draw order, so later actors draw over earlier ones.
		stage.clear();

		stage.addActor(loadingBackground);
		stage.addActor(stripePanel);
		stage.addActor(badge);

		stage.addActor(nextButton);

		stage.addActor(topBar);
		stage.addActor(bottomBar);

		stage.addActor(settingsButton);
		stage.addActor(backButtonContainer);

		// Added last, the content group draws above the bars, buttons and badge.
		stage.addActor(contentGroup);
	}
}
