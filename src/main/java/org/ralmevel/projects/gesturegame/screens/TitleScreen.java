package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.LoginListener;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.ui.GestureButton;

/**
 * The title screen of the game.
 */
public class TitleScreen extends BaseScreen implements LoginListener
{
	/**
	 * Debug logging tag for this class.
	 */
	private static final String TAG = TitleScreen.class.getSimpleName();

	/**
	 * The large background image.
	 */
	private final com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> backgroundImage;

	/**
	 * The large logo picture (text) used as the title of the game.
	 */
	private final com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> logoImage;

	/**
	 * A button to start the game.
	 */
	private final com.badlogic.gdx.f.a.b.b_2<GestureButton> playButton;

	/**
	 * Button that the player can click to connect with Facebook.
	 */
	private final com.badlogic.gdx.f.a.b.b_2<GestureButton> facebookButton;

	/**
	 * Construct the new title screen.
	 * 
	 * @param game
	 *            The game instance.
	 */
	public TitleScreen(GestureGame game)
	{
		super(game);

		// Determine the height of the image, so that we can fit
		// the whole width and wont get constraints for heigth.
		com.badlogic.gdx.f.a.b.d bg = AssetManagement.getInstance().getImage("interface/sd__TitleScreen.jpg");
		// The height is scaled to the width. For example, on a 1080-wide screen, a 720x1280 image
		// gives 1080/720*1280 = 1920.
		int height = Math.round(com.badlogic.gdx.h.b.b() / bg.m() * bg.n());

		// The background image of the screen.
		backgroundImage = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(bg).i(com.badlogic.gdx.h.b.b()).j(height);
		backgroundImage.a(com.badlogic.gdx.h.b.b() / 2, com.badlogic.gdx.h.b.c() / 2);
		backgroundImage.a_(true);

		// The logo of the game.
		com.badlogic.gdx.graphics.w logoTexture = AssetManagement.getInstance().getTexture("interface/sd__logo.png");
		// The texture's height over its width; multiplied by the screen width, it gives the logo
		// height without distortion.
		float ratio = (float)logoTexture.getHeight()/(float)logoTexture.getWidth();
		// Enable linear filtering for this image to make scaling smoother.
		logoTexture.setFilter(com.badlogic.gdx.graphics.y.Linear, com.badlogic.gdx.graphics.y.Linear);
		com.badlogic.gdx.f.a.b.d logo = new com.badlogic.gdx.f.a.b.d(logoTexture);
		logoImage = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(logo).i(com.badlogic.gdx.h.b.b()).j(ratio*com.badlogic.gdx.h.b.b());
		// The logo is placed 500 above the top edge, out of view; onShow moves it again before the
		// slide.
		logoImage.a(0, com.badlogic.gdx.h.b.c()+500);
		logoImage.a_(true);

		stage.b(backgroundImage);
		stage.b(logoImage);

		// Create the button that starts the game.
		GestureButton playSymbol = new GestureButton(SurveyStrings.getInstance().getString("StartmenuScreen_Play"), AssetManagement.getInstance()
				.getTexture("interface/sd__start_icon.png"), 1000, true, true);
		playSymbol.a(new PlayButtonListener(this));
		playButton = new com.badlogic.gdx.f.a.b.b_2<GestureButton>(playSymbol);
		playButton.a_(true);
		stage.b(playButton);

		// With facebook stuff
		HighScoreManager.getInstance().getFacebookServices().setLoginListener(this);
		GestureButton facebook = new GestureButton(SurveyStrings.getInstance().getString("StartmenuScreen_ConnectFB"), AssetManagement.getInstance()
				.getTexture("interface/sd__facebook_icon.png"), 600, true, true);
		facebook.a(true);
		facebook.a(new ConnectFacebookListener(this));
		facebookButton = new com.badlogic.gdx.f.a.b.b_2<GestureButton>(facebook);
		facebookButton.a_(true);
		// The Facebook button starts off screen below; it only slides in if no one is logged in.
		facebookButton.a(0, -600);
		stage.b(facebookButton);
	}

	/**
	 * The title screen is shown, now animate the images onto the screen.
	 */
	@Override
	public void onShow()
	{
		// Do normal reactions.
		super.onShow();

		// Fade in the large background image.
		backgroundImage.v().w = 0f;
		// Fades in over 2 seconds from the alpha of 0 set on the line before.
		com.badlogic.gdx.f.a.a.b_2 scalebackground = com.badlogic.gdx.f.a.a.a_2.b(2.0f);
		scalebackground.a(com.badlogic.gdx.math.d.b);
		backgroundImage.a(scalebackground);

		// Slide the logo into the middle of the screen.
		logoImage.v().w = 0;
		logoImage.a(com.badlogic.gdx.h.b.b() / 2.0f, com.badlogic.gdx.h.b.c() + 100.0f);
		com.badlogic.gdx.f.a.a.f move = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.h.b.b() / 2,
				(float) (com.badlogic.gdx.h.b.c() * (0.65)));
		move.a(com.badlogic.gdx.math.d.k);
		move.e(3f);
		// Waits 2 seconds, then eases the logo over 3 seconds to 65% of the screen height.
		logoImage.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(2.0f), move));

		// Slide in the play button
		playButton.a(0, -200);
		com.badlogic.gdx.f.a.a.f movePlay = com.badlogic.gdx.f.a.a.a_2.a(0,
				com.badlogic.gdx.h.b.c() * 0.2f);
		movePlay.a(com.badlogic.gdx.math.d.k);
		movePlay.e(3f);
		// The play button waits 3 seconds and then slides up to 20% of the screen height.
		playButton.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(3.0f), movePlay));

		// If facebook is not yet logged in, also bring in the facebook button. 
		if( ! HighScoreManager.getInstance().getFacebookServices().isLoggedIn() )
		{		// Slide in the facebook button
			facebookButton.a(0, -600);
			com.badlogic.gdx.f.a.a.f moveFacebook = com.badlogic.gdx.f.a.a.a_2.a(0,
					com.badlogic.gdx.h.b.c() * 0.05f);
			moveFacebook.a(com.badlogic.gdx.math.d.k);
			moveFacebook.e(3f);
			facebookButton.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(3.0f), moveFacebook));	

		}
                
                // The wobbler and unwobbler are set up here but never attached to any actor.
                com.badlogic.gdx.f.a.a.k wobbler = new com.badlogic.gdx.f.a.a.k();
                wobbler.a(com.badlogic.gdx.math.d.A);
                wobbler.c(20.0f);
                wobbler.e(2.0f);
                
                com.badlogic.gdx.f.a.a.j unwobbler = new com.badlogic.gdx.f.a.a.j();
                unwobbler.a(com.badlogic.gdx.math.d.A);
                unwobbler.d(-40.0f);
                unwobbler.e(2.0f);
	}

	/**
	 * Renders the title screen.
	 * 
	 * @param delta
	 *            The previous time delta.
	 */
	@Override
	public void render(float delta)
	{
		// Clear the screen
		com.badlogic.gdx.h.g.glClear(16384);

		// Enable transparency
		com.badlogic.gdx.h.b.a().glEnable(3042);

		// Draw the title screen
		stage.a(delta);
		// The stage is advanced by delta before it is drawn.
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

	@Override
	public void dispose()
	{
	}

	/**
	 * If a method tells use that we just logged in, the Facebook button should be hide.
	 */
	@Override
    public void onLoginStateChanged()
	{
		// When logged in, the button waits 3 seconds and drops to y -600, off screen.
		if( HighScoreManager.getInstance().getFacebookServices().isLoggedIn()  )
		{
			com.badlogic.gdx.f.a.a.f moveFacebook = com.badlogic.gdx.f.a.a.a_2.a(0,
					(int) (-600));
			moveFacebook.a(com.badlogic.gdx.math.d.k);
			moveFacebook.e(3f);
			facebookButton.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(3.0f), moveFacebook));
		}
		else{
			// Make the button stay
			com.badlogic.gdx.f.a.a.f moveFacebook = com.badlogic.gdx.f.a.a.a_2.a(0,
					com.badlogic.gdx.h.b.c() * 0.1f);
			moveFacebook.a(com.badlogic.gdx.math.d.k);
			moveFacebook.e(3f);
			// When not logged in, the button goes to 10% of the screen height and stays in view.
			facebookButton.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(3.0f), moveFacebook));
		}
	}
}
