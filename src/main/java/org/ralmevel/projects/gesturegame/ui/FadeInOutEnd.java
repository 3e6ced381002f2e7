/*
 * Runnable that hides its FadingText, queued to run after the FADE_IN_OUT entrance animation.
 */
package org.ralmevel.projects.gesturegame.ui;

class FadeInOutEnd implements Runnable {
    final FadingText owner;

    FadeInOutEnd(FadingText owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisible(false);
    }
}
