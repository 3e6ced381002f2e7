/*
 * Runnable that hides its FadingText once the playPulse shrink-and-fade sequence ends.
 */
package org.ralmevel.projects.gesturegame.ui;

class PulseEnd implements Runnable {
    final FadingText owner;

    PulseEnd(FadingText owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisible(false);
    }
}
