package org.ralmevel.projects.gesturegame.screens;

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
	private com.badlogic.gdx.f.a.b.b_2<GestureButton> backButton;

	/**
	 * Panel shown behind the settings.
	 */
	private com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> stripePanel;
	
	/**
	 * Effect that is used to dim the background when dialog appears.
	 */
	private com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> dimOverlay;

	/**
	 * An image that fills the screen behind the overlay and the dialog.
	 */
	private com.badlogic.gdx.f.a.b.d rootGroup;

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
		rootGroup = new com.badlogic.gdx.f.a.b.d();
		// The cell spans the full screen width and height; the position set next is the centre,
		// because centring is turned on below.
		com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> rootCell = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(rootGroup).i(com.badlogic.gdx.h.b.b()).j(com.badlogic.gdx.h.b.c());
		rootCell.a(com.badlogic.gdx.h.b.b() / 2.0f, com.badlogic.gdx.h.b.c() / 2.0f);
		rootCell.a_(true);
		stage.b(rootCell);

		// Create a Pixmap and fill it with a transparent color.
		com.badlogic.gdx.graphics.p pixmap = new com.badlogic.gdx.graphics.p(com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c(), com.badlogic.gdx.graphics.r.RGBA8888);
		// The fill is black at half alpha, so anything drawn behind it shows through darkened.
		pixmap.a(new com.badlogic.gdx.graphics.b_2(0, 0, 0, 0.5f));
		// The rectangle covers the full pixmap, which has the screen's size, so the whole overlay
		// is tinted.
		pixmap.a(0, 0, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c());

		// Create a Texture from the Pixmap.
		com.badlogic.gdx.graphics.w pixmapTexture = new com.badlogic.gdx.graphics.w(pixmap);

		// Clean up the Pixmap.
		pixmap.dispose();

		// Create an Image based on the texture and add it to the stage.
		com.badlogic.gdx.f.a.b.d pixmapImage = new com.badlogic.gdx.f.a.b.d(pixmapTexture);
		dimOverlay = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(pixmapImage).i(com.badlogic.gdx.h.b.b()).j(com.badlogic.gdx.h.b.c());
		dimOverlay.a(com.badlogic.gdx.h.b.b() / 2.0f, com.badlogic.gdx.h.b.c() / 2.0f);
		dimOverlay.a_(true);
		stage.b(dimOverlay);

		// Dark Stripe Panel.
		com.badlogic.gdx.f.a.b.d panel = AssetManagement.getInstance().getImage("interface/sd__extstripepanel.png");
		// Height over width of the panel image; scaling it to the screen width keeps its
		// proportions.
		float ratio = panel.n() / panel.m();
		// The height comes from the screen width, not the screen height, so the panel never looks
		// stretched.
		stripePanel = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(panel).i(com.badlogic.gdx.h.b.b()).j(com.badlogic.gdx.h.b.b() * ratio);
		// Dividing the height by 1.8 places the centre slightly above the middle of the screen.
		stripePanel.a(com.badlogic.gdx.h.b.b() / 2.0f, com.badlogic.gdx.h.b.c() / 1.8f);
		stripePanel.a_(true);
		stage.b(stripePanel);

		// The slider starts at the stored volume, so reopening the screen shows the current
		// setting.
		soundEffectsSlider = new Slider(GameSettings.getInstance().getAudioSettings().getSoundVolume(), com.badlogic.gdx.h.b.b() * 0.83f, SurveyStrings
				.getInstance().getString("SettingsScreen_SoundEffects"), "MIN", "MAX", 3);
		soundEffectsSlider.c(false);
		stage.b(soundEffectsSlider);
		soundEffectsSlider.a(new SoundEffectsListener(this));
		com.badlogic.gdx.f.a.b.b_2<Slider> sliderCell = new com.badlogic.gdx.f.a.b.b_2<Slider>(soundEffectsSlider).i(com.badlogic.gdx.h.b.b()).j(
				com.badlogic.gdx.h.b.b() * ratio);
		// The x position takes off half the slider's own width so the slider lines up against the
		// cell.
		sliderCell.a(com.badlogic.gdx.h.b.b() - soundEffectsSlider.m() / 2, com.badlogic.gdx.h.b.c() * 1.15f);
		stage.b(sliderCell);

		musicSlider = new Slider(GameSettings.getInstance().getAudioSettings().getMusicVolume(), com.badlogic.gdx.h.b.b() * 0.83f, SurveyStrings.getInstance().getString("SettingsScreen_Music"),
				"MIN", "MAX", 3);
		musicSlider.c(false);
		musicSlider.a(new MusicListener(this));
		stage.b(musicSlider);
		com.badlogic.gdx.f.a.b.b_2<Slider> musicCell = new com.badlogic.gdx.f.a.b.b_2<Slider>(musicSlider).i(com.badlogic.gdx.h.b.b())
				.j(com.badlogic.gdx.h.b.b() * ratio);
		// This slider sits below the sound slider, which uses 1.15 times the screen height against
		// 1.0 here.
		musicCell.a(com.badlogic.gdx.h.b.b() - musicSlider.m() / 2, com.badlogic.gdx.h.b.c() * 1f);
		stage.b(musicCell);

		vibrateCheckbox = new ToggleButton(GameSettings.getInstance().isVibrationEnabled(), SurveyStrings.getInstance().getString("SettingsScreen_Vibrate"), 80f, AssetManagement
				.getInstance().getTexture("interface/sd__checkbox_bg.png"), AssetManagement.getInstance().getTexture(
				"interface/sd__checkbox_enabled.png"), AssetManagement.getInstance().getTexture("interface/sd__checkbox_disabled.png"));
		// The checkbox shares its left offset with the music slider's width, so the controls line
		// up.
		vibrateCheckbox.a(com.badlogic.gdx.h.b.b() / 2 - musicSlider.m() / 2, com.badlogic.gdx.h.b.c() * 0.43f);
		vibrateCheckbox.a(new VibrateToggleListener(this));
		stage.b(vibrateCheckbox);

		// Back button
		GestureButton backSymbol = new GestureButton(SurveyStrings.getInstance().getString("Back"), AssetManagement.getInstance()
				.getTexture("interface/sd__back_icon.png"), 1000, true, true);
		backButton = new com.badlogic.gdx.f.a.b.b_2<GestureButton>(backSymbol);
		backButton.a_(true);
		backButton.a(0, 0);
		backSymbol.a(new BackButtonListener(this));
		stage.b(backButton);
	}

	/**
	 * Animate the overlay, the panel and the back button to appear.
	 */
	@Override
	public void onShow()
	{
		// Do normal reactions.
		super.onShow();

		// Fill the root image from the map screen, if it exists.
		BaseScreen screen = ScreenManager.getInstance().getScreen(ScreenType.MAP);
		if (screen != null && screen instanceof MapScreen)
		{
			// The map screen's dialog is copied into the root image and shown under the dim
			// overlay; if there is no map screen, the root stays empty.
			rootGroup.a(((MapScreen) screen).createNoHeartsDialog());
		}
		
		// Create an action to move the button up
		final float pos = backButton.l();
		// The button starts 300 units below its resting y and slides back to that y after a
		// one-second delay.
		backButton.a(0, backButton.l() - 300);
		com.badlogic.gdx.f.a.a.f move = com.badlogic.gdx.f.a.a.a_2.a(0, pos);
		move.a(com.badlogic.gdx.math.d.k);
		move.e(1f);
		backButton.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(1f), move));
		
		// Dim the background to help focus on the dialog.
		dimOverlay.a(com.badlogic.gdx.f.a.a.a_2.b(1f));

		// Fade in the panel.
		stripePanel.v().w = 0f;
		// The alpha is set to 0 on the line before, so this action fades the panel in from fully
		// transparent.
		stripePanel.a(com.badlogic.gdx.f.a.a.a_2.b(0.25f));
	}

	@Override
	public void render(float delta)
	{
		// Draw the Stage
		stage.b();
		com.badlogic.gdx.h.h.glClearColor(0, 0, 0, 0);
		stage.a();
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
	public void onShown()
	{
		// The settings are saved before they are sent, and both happen before the screen switches
		// back to the map.
		GameSettings.getInstance().save();
		
		GameSettings.getInstance().sendSettings();
		
		// Return to map screen
		MapTransitionAction delayAction = new MapTransitionAction(this);
		// After a 0.2 second pause, MapTransitionAction switches to the map screen. The sequence
		// runs on the overlay, which stays on the stage.
		com.badlogic.gdx.f.a.a.m seq = new com.badlogic.gdx.f.a.a.m(com.badlogic.gdx.f.a.a.a_2.a(0.2f), delayAction);
		dimOverlay.a(seq);
	}
}
