/*
 * Event carrying a Runnable that the receiver gets through getCallback; nothing here runs it.
 */
package org.ralmevel.projects.gesturegame.screens.events;

public class RunnableEvent extends Event {
    private final Runnable callback;

    public RunnableEvent(Runnable callback) {

        this.callback = callback;
    }

    public Runnable getCallback() {
        return callback;
    }
}
