/*
 * Process-wide registry that owns one instance of each screen and switches between them.
 * getInstance creates it on first use with only the loading screen; initialize must then run with
 * the game to create the rest and install an input multiplexer. Each switch goes through
 * showScreenWithParams, which hands any event to the target's applyParams, points the multiplexer
 * at the target's stage and then calls the game's setScreen, so parameters are in place before the
 * target's show runs.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.screens.events.Event;

public final class ScreenManager {

    // -------------------------------------------------------------------------------- //
    //
    // Singleton instance
    //
    // -------------------------------------------------------------------------------- //

    private static ScreenManager instance;
    private final HashMap<ScreenType, BaseScreen> screens = new HashMap<ScreenType, BaseScreen>();
    private final InputMultiplexer inputMultiplexer = new InputMultiplexer();
    /**
     * The type most recently requested, NONE before the first switch. It is updated even when the
     * switch is then skipped below.
     */
    private ScreenType currentType = ScreenType.NONE;

    private GestureGame game = null;

    private ScreenManager() {
        // Only the loading screen is created up front
        screens.put(ScreenType.LOADING, new LoadingScreen(null));
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void initialize(final GestureGame game) {
        // Only the first call, while game is unset, has an effect; later calls keep the first game
        // and the screens built for it.
        if (this.game == null) {
            this.game = game;
            screens.put(ScreenType.GAME, new GameScreen(this.game));
            screens.put(ScreenType.SUCCESS, new LevelResultScreen(this.game));
            screens.put(ScreenType.FAILED, new LevelFailedScreen(this.game));
            screens.put(ScreenType.INFOSCREEN, new InfoScreen(this.game));
            screens.put(ScreenType.STARTMENU, new TitleScreen(this.game));
            screens.put(ScreenType.MAP, new MapScreen(this.game));
            screens.put(ScreenType.SETTINGS, new SettingsScreen(this.game));

            screens.put(ScreenType.INTRODUCELEVEL, new LevelIntroScreen(
                    this.game));
            screens.put(ScreenType.SURVEY, new SurveyScreen(this.game));

            // The multiplexer is installed as the global input processor once; later switches only
            // change its contents.
            Gdx.input.setInputProcessor(inputMultiplexer);
        }

    }

    /**
     * Shows the screen with given type.
     *
     * @param screenType The ScreenType of the screen to be shown.
     */
    public void showScreen(final ScreenType screenType) {
        showScreenWithParams(screenType, null);
    }

    /**
     * Shows the screen with given type and an Object that holds additional
     * parameters
     */
    public void showScreenWithParams(final ScreenType type, final Event params) {
        // Requesting the current type again without parameters does nothing, so the screen is not
        // hidden and shown again. A call with an event always goes through, for example MAP with a
        // FlagEvent while the map is current.
        if (currentType == type && params == null) {
            return;
        }
        currentType = type;

        // Before initialize, the type is recorded but no screen is shown.
        if (game == null) {
            return;
        }
        // A type with no registered screen, or NONE, stops here after currentType has already
        // changed.
        if (!screens.containsKey(currentType)
                || currentType == ScreenType.NONE) {

            return;
        }

        BaseScreen nextScreen = screens.get(currentType);

        if (params != null) {
            nextScreen.applyParams(params);
        }

        // Clearing first leaves exactly one processor, so only the new screen's stage receives
        // input.
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(nextScreen.getInputProcessor());

        // libGDX Game.setScreen hides the old screen, then shows and resizes the new one, which is
        // why applyParams runs above this call.
        game.setScreen(nextScreen);
    }

    /**
     * Returns the currently active screen
     *
     * @return The current screen
     */
    public BaseScreen getCurrentScreen() {
        // Returns null when no screen is registered for the recorded type, such as NONE, or any
        // type other than LOADING before initialize.
        if (screens.containsKey(currentType)) {
            return screens.get(currentType);
        }
        return null;
    }

    /**
     * Returns a screen of a desired type
     *
     * @param screenType The screen type to be returned
     * @return The screen
     */
    public BaseScreen getScreen(final ScreenType screenType) {
        if (screens.containsKey(screenType)) {
            return screens.get(screenType);
        }
        return null;
    }

    public ScreenType getCurrentType() {
        return currentType;
    }

}
