package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.GameSettings;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.ui.GestureButton;
import org.ralmevel.projects.gesturegame.ui.Slider;
import org.ralmevel.projects.gesturegame.ui.ToggleButton;

/**
 * Screen that is used to display and adjust game settings, such as volume of
 * music and sound effects, and vibrations on or off.
 */
public class SettingsScreen extends BaseScreen
{

	/**
	 * Debug logging tag for this class.
	 */
	private static final String TAG = SettingsScreen.class.getSimpleName();

	/**
	 * The button that brings back to map screen.
	 */
	private Container<GestureButton> backButton;

	/**
	 * Panel shown behind the settings.
	 */
	private Container<Image> stripePanel;
	
	/**
	 * Effect that is used to dim the background when dialog appears.
	 */
	private Container<Image> dimOverlay;

	/**
	 * An image that fills the screen behind the overlay and the dialog.
	 */
	private Image rootImage;

	/**
	 * Slider for sound effects volume.
	 */
	Slider soundEffectsSlider;

	/**
	 * Slider for background music volume.
	 */
	Slider musicSlider;

	/**
	 * Checkbox for turning vibration feedback on and off.
	 */
	private ToggleButton vibrateCheckbox;

	/**
	 * Constructs the settings screen for the game.
	 * 
	 * @param game
	 *            The main game class used to manage and switch screens.
	 */
	public SettingsScreen(GestureGame game)
	{
		super(game);

		// Every widget is created once here and placed on the stage inherited from BaseScreen, so
		// the stage must exist after super(game).
		createSettingsDialog();
	}

	/**
	 * Creates all GUI elements for settings dialog.
	 */
	private void createSettingsDialog()
	{
		// Create a root image that fills the whole screen.
		rootImage = new Image();
		// The cell spans the full screen width and height; the position set next is the centre,
		// because centring is turned on below.
		Container<Image> rootCell = new Container<Image>(rootImage).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight());
		rootCell.setPosition(Gdx.graphics.getWidth() / 2.0f, Gdx.graphics.getHeight() / 2.0f);
		rootCell.setTransform(true);
		stage.addActor(rootCell);

		// Create a Pixmap and fill it with a transparent color.
		Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
		// The fill is black at half alpha, so anything drawn behind it shows through darkened.
		pixmap.setColor(new Color(0, 0, 0, 0.5f));
		// The rectangle covers the full pixmap, which has the screen's size, so the whole overlay
		// is tinted.
		pixmap.fillRectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Create a Texture from the Pixmap.
		Texture pixmapTexture = new Texture(pixmap);

		// Clean up the Pixmap.
		pixmap.dispose();

		// Create an Image based on the texture and add it to the stage.
		Image pixmapImage = new Image(pixmapTexture);
		dimOverlay = new Container<Image>(pixmapImage).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight());
		dimOverlay.setPosition(Gdx.graphics.getWidth() / 2.0f, Gdx.graphics.getHeight() / 2.0f);
		dimOverlay.setTransform(true);
		stage.addActor(dimOverlay);

		// Dark Stripe Panel.
		Image panel = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");
		// Height over width of the panel image; scaling it to the screen width keeps its
		// proportions.
		float ratio = panel.getHeight() / panel.getWidth();
		// The height comes from the screen width, not the screen height, so the panel never looks
		// stretched.
		stripePanel = new Container<Image>(panel).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getWidth() * ratio);
		// Dividing the height by 1.8 places the centre slightly above the middle of the screen.
		stripePanel.setPosition(Gdx.graphics.getWidth() / 2.0f, Gdx.graphics.getHeight() / 1.8f);
		stripePanel.setTransform(true);
		stage.addActor(stripePanel);

		// The slider starts at the stored volume, so reopening the screen shows the current
		// setting.
		soundEffectsSlider = new Slider(GameSettings.getInstance().getSoundSettings().getEffectsVolume(), Gdx.graphics.getWidth() * 0.83f, SurveyStrings
				.getInstance().getString("SettingsScreen_SoundEffects"), "MIN", "MAX", 3);
		soundEffectsSlider.setActive(false);
		stage.addActor(soundEffectsSlider);
		soundEffectsSlider.addChangeListener(new SoundEffectsListener(this));
		Container<Slider> sliderCell = new Container<Slider>(soundEffectsSlider).width(Gdx.graphics.getWidth()).height(
				Gdx.graphics.getWidth() * ratio);
		// The x position takes off half the slider's own width so the slider lines up against the
		// cell.
		sliderCell.setPosition(Gdx.graphics.getWidth() - soundEffectsSlider.getWidth() / 2, Gdx.graphics.getHeight() * 1.15f);
		stage.addActor(sliderCell);

		musicSlider = new Slider(GameSettings.getInstance().getSoundSettings().getMusicVolume(), Gdx.graphics.getWidth() * 0.83f, SurveyStrings.getInstance().getString("SettingsScreen_Music"),
				"MIN", "MAX", 3);
		musicSlider.setActive(false);
		musicSlider.addChangeListener(new MusicListener(this));
		stage.addActor(musicSlider);
		Container<Slider> musicCell = new Container<Slider>(musicSlider).width(Gdx.graphics.getWidth())
				.height(Gdx.graphics.getWidth() * ratio);
		// This slider sits below the sound slider, which uses 1.15 times the screen height against
		// 1.0 here.
		musicCell.setPosition(Gdx.graphics.getWidth() - musicSlider.getWidth() / 2, Gdx.graphics.getHeight() * 1f);
		stage.addActor(musicCell);

		vibrateCheckbox = new ToggleButton(GameSettings.getInstance().isVibrationEnabled(), SurveyStrings.getInstance().getString("SettingsScreen_Vibrate"), 80f, AssetManagement
				.getInstance().getTexture("interface/sd__checkbox_bg.png"), AssetManagement.getInstance().getTexture(
				"interface/sd__checkbox_enabled.png"), AssetManagement.getInstance().getTexture("interface/sd__checkbox_disabled.png"));
		// The checkbox shares its left offset with the music slider's width, so the controls line
		// up.
		vibrateCheckbox.setPosition(Gdx.graphics.getWidth() / 2 - musicSlider.getWidth() / 2, Gdx.graphics.getHeight() * 0.43f);
		vibrateCheckbox.addListener(new VibrateToggleListener(this));
		stage.addActor(vibrateCheckbox);

		// Back button
		GestureButton backSymbol = new GestureButton(SurveyStrings.getInstance().getString("Back"), AssetManagement.getInstance()
				.getTexture("interface/sd__back_icon.png"), 1000, true, true);
		backButton = new Container<GestureButton>(backSymbol);
		backButton.setTransform(true);
		backButton.setPosition(0, 0);
		backSymbol.addListener(new BackButtonListener(this));
		stage.addActor(backButton);
	}

	/**
	 * Animate the overlay, the panel and the back button to appear.
	 */
	@Override
	public void show()
	{
		// Do normal reactions.
		super.show();

		// Fill the root image from the map screen, if it exists.
		BaseScreen screen = ScreenManager.getInstance().getScreen(ScreenType.MAP);
		if (screen != null && screen instanceof MapScreen)
		{
			// The map screen's transition snapshot fills the root image and shows under the dim
			// overlay; if there is no map screen, the root stays empty.
			rootImage.setDrawable(((MapScreen) screen).getTransitionSnapshot());
		}
		
		// Create an action to move the button up
		final float pos = backButton.getY();
		// The button starts 300 units below its resting y and slides back to that y over one
		// second while it fades in.
		backButton.setPosition(0, backButton.getY() - 300);
		MoveToAction move = Actions.moveTo(0, pos);
		move.setInterpolation(Interpolation.pow4Out);
		move.setDuration(1f);
		backButton.addAction(Actions.parallel(Actions.fadeIn(1f), move));
		
		// Dim the background to help focus on the dialog.
		dimOverlay.addAction(Actions.fadeIn(1f));

		// Fade in the panel.
		stripePanel.getColor().a = 0f;
		// The alpha is set to 0 on the line before, so this action fades the panel in from fully
		// transparent.
		stripePanel.addAction(Actions.fadeIn(0.25f));
	}

	@Override
	public void render(float delta)
	{
		// Draw the Stage
		stage.act();
		Gdx.gl20.glClearColor(0, 0, 0, 0);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	/**
	 * Saves and sends the settings, then returns to the map screen.
	 */
	@Override
	public void onBackPressed()
	{
		// The settings are saved before they are sent, and both happen before the screen switches
		// back to the map.
		GameSettings.getInstance().save();
		
		GameSettings.getInstance().sendSettings();
		
		// Return to map screen
		MapTransitionAction delayAction = new MapTransitionAction(this);
		// After a 0.2 second pause, MapTransitionAction switches to the map screen. The sequence
		// runs on the overlay, which stays on the stage.
		SequenceAction seq = new SequenceAction(Actions.fadeOut(0.2f), delayAction);
		dimOverlay.addAction(seq);
	}
}
