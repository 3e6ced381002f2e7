package org.ralmevel.projects.gesturegame.screens.params;

import org.ralmevel.projects.gesturegame.screens.events.StageEvent;

/**
 * The game screen's parameters as the level loader sends them.
 */
public class GameScreenParams extends StageEvent {
    /**
     * stageIndex becomes level and tutorialMode becomes help. The other values pass through
     * unchanged.
     */
    public GameScreenParams(int stageIndex, int textureQuality, int polygonQuality, int character, boolean tutorialMode) {
        super(stageIndex, textureQuality, polygonQuality, character, tutorialMode);
    }
}
