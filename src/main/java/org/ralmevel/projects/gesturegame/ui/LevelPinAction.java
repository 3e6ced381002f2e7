/*
 * Turns on the highlight of the bubble after levelIndex; the advance animation runs it while that
 * bubble is shrunk to zero.
 */
package org.ralmevel.projects.gesturegame.ui;

class LevelPinAction implements Runnable {
    final LevelMapGroup levelMap;
    final int levelIndex;

    LevelPinAction(LevelMapGroup levelMapGroup, int i) {
        levelMap = levelMapGroup;
        levelIndex = i;
    }

    @Override
    public void run() {
        levelMap.levelButtons.get(levelIndex + 1).enableHighlight();
    }
}
