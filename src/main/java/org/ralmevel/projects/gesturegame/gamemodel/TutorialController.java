/*
 * Turns TutorialEvent values into UI actions on the game screen. A lazily created single instance
 * looks up the GAME screen through ScreenManager on every event and calls the matching help-text
 * or hand-animation method.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

import org.ralmevel.projects.gesturegame.screens.GameScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;

public class TutorialController {

    /**
     * Created on first getInstance call.
     */
    private static TutorialController instance = null;

    public static TutorialController getInstance() {
        if (instance == null) {
            instance = new TutorialController();
        }
        return instance;
    }

    /**
     * Fetches the screen anew for each event rather than caching it, so the current GAME screen
     * instance is always the target.
     */
    public void handleEvent(TutorialEvent event) {
        GameScreen gameScreen = (GameScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME);
        // With no GAME screen available, the event is dropped and nothing happens.
        if(gameScreen != null) {
            switch (event) {
                // Each of the seven TutorialEvent values has a case. Show cases call
                // animateMessage and hide cases call hide(true).
                case SHOW_HELP_TEXT_1:
                    gameScreen.getHelpText1().animateMessage();
                    break;
                case HIDE_HELP_TEXT_1:
                    gameScreen.getHelpText1().hide(true);
                    break;
                case SHOW_HELP_TEXT_2:
                    gameScreen.getHelpText2().animateMessage();
                    break;
                case HIDE_HELP_TEXT_2:
                    gameScreen.getHelpText2().hide(true);
                    break;
                case SHOW_HELP_TEXT_3:
                    gameScreen.getHelpText3().animateMessage();
                    break;
                case SHOW_HAND_ANIMATION:
                    gameScreen.animateHand();
                    break;
                case HIDE_HAND_ANIMATION:
                    gameScreen.hideHand();
                    break;
            }
        }
    }
}
