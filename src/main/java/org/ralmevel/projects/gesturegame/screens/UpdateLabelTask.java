/*
 * Shows a fixed integer as the decimal text of the game screen's score label.
 */
package org.ralmevel.projects.gesturegame.screens;

class UpdateLabelTask implements Runnable {

    final GameScreen screen;
    final int value;

    UpdateLabelTask(GameScreen screen, int value) {
        this.screen = screen;
        this.value = value;
    }

    @Override
    public void run() {
        screen.scoreValueLabel.setText(String.valueOf(value));
    }
}
