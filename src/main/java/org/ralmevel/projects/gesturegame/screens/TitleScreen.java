package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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
	private final Container<Image> backgroundImage;

	/**
	 * The large logo picture (text) used as the title of the game.
	 */
	private final Container<Image> logoImage;

	/**
	 * A button to start the game.
	 */
	private final Container<GestureButton> playButton;

	/**
	 * Button that the player can click to connect with Facebook.
	 */
	private final Container<GestureButton> facebookButton;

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
		Image bg = AssetManagement.getInstance().getImage("interface/sd__TitleScreen.jpg");
		// The height is scaled to the width. For example, on a 1080-wide screen, a 720x1280 image
		// gives 1080/720*1280 = 1920.
		int height = Math.round(Gdx.graphics.getWidth() / bg.getWidth() * bg.getHeight());

		// The background image of the screen.
		backgroundImage = new Container<Image>(bg).width(Gdx.graphics.getWidth()).height(height);
		backgroundImage.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		backgroundImage.setTransform(true);

		// The logo of the game.
		Texture logoTexture = AssetManagement.getInstance().getTexture("interface/sd__logo.png");
		// The texture's height over its width; multiplied by the screen width, it gives the logo
		// height without distortion.
		float ratio = (float)logoTexture.getHeight()/(float)logoTexture.getWidth();
		// Enable linear filtering for this image to make scaling smoother.
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image logo = new Image(logoTexture);
		logoImage = new Container<Image>(logo).width(Gdx.graphics.getWidth()).height(ratio*Gdx.graphics.getWidth());
		// The logo is placed 500 above the top edge, out of view; onShow moves it again before the
		// slide.
		logoImage.setPosition(0, Gdx.graphics.getHeight()+500);
		logoImage.setTransform(true);

		stage.addActor(backgroundImage);
		stage.addActor(logoImage);

		// Create the button that starts the game.
		GestureButton playSymbol = new GestureButton(SurveyStrings.getInstance().getString("StartmenuScreen_Play"), AssetManagement.getInstance()
				.getTexture("interface/sd__start_icon.png"), 1000, true, true);
		playSymbol.addListener(new PlayButtonListener(this));
		playButton = new Container<GestureButton>(playSymbol);
		playButton.setTransform(true);
		stage.addActor(playButton);

		// With facebook stuff
		HighScoreManager.getInstance().getFacebookServices().setLoginListener(this);
		GestureButton facebook = new GestureButton(SurveyStrings.getInstance().getString("StartmenuScreen_ConnectFB"), AssetManagement.getInstance()
				.getTexture("interface/sd__facebook_icon.png"), 600, true, true);
		facebook.setVisible(true);
		facebook.addListener(new ConnectFacebookListener(this));
		facebookButton = new Container<GestureButton>(facebook);
		facebookButton.setTransform(true);
		// The Facebook button starts off screen below; it only slides in if no one is logged in.
		facebookButton.setPosition(0, -600);
		stage.addActor(facebookButton);
	}

	/**
	 * The title screen is shown, now animate the images onto the screen.
	 */
	@Override
	public void show()
	{
		// Do normal reactions.
		super.show();

		// Fade in the large background image.
		backgroundImage.getColor().a = 0f;
		// Fades in over 2 seconds from the alpha of 0 set on the line before.
		AlphaAction fadeBackground = Actions.fadeIn(2.0f);
		fadeBackground.setInterpolation(Interpolation.fade);
		backgroundImage.addAction(fadeBackground);

		// Slide the logo into the middle of the screen.
		logoImage.getColor().a = 0;
		logoImage.setPosition(Gdx.graphics.getWidth() / 2.0f, Gdx.graphics.getHeight() + 100.0f);
		MoveToAction move = Actions.moveTo(Gdx.graphics.getWidth() / 2,
				(float) (Gdx.graphics.getHeight() * (0.65)));
		move.setInterpolation(Interpolation.pow4Out);
		move.setDuration(3f);
		// Waits 2 seconds, then eases the logo over 3 seconds to 65% of the screen height.
		logoImage.addAction(Actions.parallel(Actions.fadeIn(2.0f), move));

		// Slide in the play button
		playButton.setPosition(0, -200);
		MoveToAction movePlay = Actions.moveTo(0,
				Gdx.graphics.getHeight() * 0.2f);
		movePlay.setInterpolation(Interpolation.pow4Out);
		movePlay.setDuration(3f);
		// The play button waits 3 seconds and then slides up to 20% of the screen height.
		playButton.addAction(Actions.parallel(Actions.fadeIn(3.0f), movePlay));

		// If facebook is not yet logged in, also bring in the facebook button. 
		if( ! HighScoreManager.getInstance().getFacebookServices().isLoggedIn() )
		{		// Slide in the facebook button
			facebookButton.setPosition(0, -600);
			MoveToAction moveFacebook = Actions.moveTo(0,
					Gdx.graphics.getHeight() * 0.05f);
			moveFacebook.setInterpolation(Interpolation.pow4Out);
			moveFacebook.setDuration(3f);
			facebookButton.addAction(Actions.parallel(Actions.fadeIn(3.0f), moveFacebook));	

		}
                
                // The wobbler and unwobbler are set up here but never attached to any actor.
                RotateToAction wobbler = new RotateToAction();
                wobbler.setInterpolation(Interpolation.elastic);
                wobbler.setRotation(20.0f);
                wobbler.setDuration(2.0f);
                
                RotateByAction unwobbler = new RotateByAction();
                unwobbler.setInterpolation(Interpolation.elastic);
                unwobbler.setAmount(-40.0f);
                unwobbler.setDuration(2.0f);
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
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Enable transparency
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);

		// Draw the title screen
		stage.act(delta);
		// The stage is advanced by delta before it is drawn.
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
			MoveToAction moveFacebook = Actions.moveTo(0,
					-600);
			moveFacebook.setInterpolation(Interpolation.pow4Out);
			moveFacebook.setDuration(3f);
			facebookButton.addAction(Actions.parallel(Actions.fadeOut(3.0f), moveFacebook));
		}
		else{
			// Make the button stay
			MoveToAction moveFacebook = Actions.moveTo(0,
					Gdx.graphics.getHeight() * 0.1f);
			moveFacebook.setInterpolation(Interpolation.pow4Out);
			moveFacebook.setDuration(3f);
			// When not logged in, the button goes to 10% of the screen height and stays in view.
			facebookButton.addAction(Actions.parallel(Actions.fadeIn(3.0f), moveFacebook));
		}
	}
}
