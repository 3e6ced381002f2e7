/*
 * Runnable that hides its FadingText, queued to run after the FADE_IN_OUT_SLOW entrance animation.
 */
package org.ralmevel.projects.gesturegame.ui;

class FadeInOutSlowEnd implements Runnable {
    final FadingText owner;

    FadeInOutSlowEnd(FadingText owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisible(false);
    }
}
