/*
 * Runs the libGDX game lifecycle for the gesture game. Setup is split in two, with create left
 * empty. initialize creates the preferences, logging, game model and loading screen, then starts
 * asset loading. render runs the rest of the setup once, on the first frame after loading reports
 * FINISHED, and ends on the start menu. pause records the active screen type in state, ends a
 * running level and unloads level assets; resume restarts the level only when that recorded type
 * was GAME.
 */
package org.ralmevel.projects.gesturegame;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.LoadStatus;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.IndexProvider;
import org.ralmevel.projects.gesturegame.recognition.RecognitionController;
import org.ralmevel.projects.gesturegame.screens.GameScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.gestures.GestureAssetsListener;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplateRegistry;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.IFacebookServices;
import org.ralmevel.projects.gesturegame.logging.RemoteLogger;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.logging.database.LogDatabase;
import org.ralmevel.projects.gesturegame.logging.logobjects.DeviceInfoLog;
import org.ralmevel.projects.gesturegame.logging.logobjects.GestureLog;
import org.ralmevel.projects.gesturegame.logging.GameSettings;
import org.ralmevel.projects.gesturegame.settings.FloatValue;

public class GestureGame extends Game {
    private static final String TAG = GestureGame.class.getSimpleName();
    private DeviceInfoLog deviceInfo;
    /**
     * whether the setup after asset loading has already run
     */
    private boolean initialized = false;
    /**
     * screen type that was active when the game was paused
     */
    private ScreenType state = ScreenType.NONE;
    public RecognitionController recognitionController;
    public Preferences preferences;
    private int appVersion;
    public GestureLog gestureLog;
    public FloatValue pressure;

    public GestureGame(IndexProvider volumeProvider) {
        AudioManager.initialize(volumeProvider);
    }

    @Override
    public void create() {
        // done in initialize, empty
    }

    /**
     * The display language is named in the default locale, so a German device gives "Deutsch". Any
     * other name falls back to "en", so "Français" loads English strings.
     */
    private void initLanguage() {
        String language = Locale.getDefault().getDisplayLanguage();
        String languageTag = "en";
        if (language.equals("English")) {
            languageTag = "en";
        }
        if (language.equals("Deutsch")) {
            languageTag = "de";
        }
        SurveyStrings.getInstance().loadLanguage(languageTag);
    }

    private void logDeviceInfo() {
        RemoteLogger remoteLogger = RemoteLogger.getInstance();
        // Skipped when no logger instance is available, in which case device info is not sent.
        if (remoteLogger != null) {
            remoteLogger.sendDeviceInfo(deviceInfo);
        }
    }

    /**
     * Passes the platform services and device information to the game,
     * sets up logging, the game model and the screens and starts loading assets.
     *
     * @param database         LogDatabase reference for storage
     * @param facebookServices services handed to the high score manager
     */
    public void initialize(LogDatabase database, IFacebookServices facebookServices, DeviceInfoLog deviceInfo,
                           FloatValue pressure, GestureAssetsListener gestureListener) {
        preferences = Gdx.app.getPreferences("gesturegame");

        // The logger is set up first so that logDeviceInfo, at the end of this method, finds an
        // instance.
        RemoteLogger.init(database, deviceInfo.getAndroidId());

        // Preallocates room for 30 tweens in the tween engine's pool.
        Tween.ensurePoolCapacity(30);

        recognitionController = new RecognitionController(this);

        // Neither manager is kept in a field here; LevelManager is reached later through
        // getInstance in pause and resume.
        new LifeManager(preferences);

        new LevelManager(this);

        HighScoreManager.init(facebookServices);

        // The loading screen is shown and made current before asset loading starts, so it is what
        // render draws while loading runs.
        ScreenManager.getInstance().showScreen(ScreenType.LOADING);

        setScreen(ScreenManager.getInstance().getCurrentScreen());

        AssetManagement.getInstance().init(gestureListener);

        // This reads the parameter, which shadows the deviceInfo field until that field is
        // assigned below.
        appVersion = deviceInfo.getAppVersion();

        this.pressure = pressure;

        // This assignment must come before logDeviceInfo, which reads the field and would
        // otherwise send null.
        this.deviceInfo = deviceInfo;

        GameSettings.init(appVersion, this.deviceInfo.getAndroidId());

        logDeviceInfo();
    }

    @Override
    public void render() {
        super.render();
        // initialized is set before the setup steps so they run on only one frame; until loading
        // finishes, this branch is skipped every frame.
        if (AssetManagement.getInstance().getStatus() == LoadStatus.FINISHED && !initialized) {
            initialized = true;
            AudioManager.getInstance().loadAssets();
            initLanguage();
            GestureTemplateRegistry.getInstance().loadTemplates(
                    AssetManagement.getInstance().getGestureTemplates(), AssetManagement.getInstance().getGestureSVGs());

            ScreenManager.getInstance().initialize(this);
            ScreenManager.getInstance().showScreen(ScreenType.STARTMENU);
        }
    }

    @Override
    public void pause() {
        // Recorded for resume, whichever screen is active.
        state = ScreenManager.getInstance().getCurrentType();
        // end a running level before its assets are unloaded
        if (ScreenManager.getInstance().getCurrentType() == ScreenType.GAME) {
            ScreenManager.getInstance().showScreen(ScreenType.LOADING);

            LevelManager.getInstance().endLevel(false);
            AudioManager.getInstance().stopMusic();

            ScreenManager screenManagement = ScreenManager.getInstance();
            if (screenManagement != null) {
                GameScreen screen = (GameScreen) screenManagement
                        .getScreen(ScreenType.GAME);
                if (screen != null) {
                    screen.closePauseDialog();
                }
            }
        }

        // Runs on every pause, not only during a level.
        AssetManagement.getInstance().unloadLevel();
    }

    @Override
    public void resume() {
        // restart the level if the game was paused during one
        if (state == ScreenType.GAME) {
            LevelManager.getInstance().restartLevel();
        }
    }

    @Override
    public void dispose() {
        AssetManagement.getInstance().dispose();
    }

    public int getAppVersion() {
        return appVersion;
    }
}
