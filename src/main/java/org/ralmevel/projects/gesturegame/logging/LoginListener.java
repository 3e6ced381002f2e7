/*
 * Callback for a change in login state, registered through IFacebookServices.setLoginListener.
 */
package org.ralmevel.projects.gesturegame.logging;

public interface LoginListener {
    void onLoginStateChanged();
}
