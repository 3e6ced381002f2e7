/*
 * Contract for the social login backend: login and its listener, login state, the current player,
 * friends keyed by id, and player lookup by id.
 */
package org.ralmevel.projects.gesturegame.logging;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.gamemodel.Player;

public interface IFacebookServices {
    Player getPlayer(Long playerId);

    void login();

    void setLoginListener(LoginListener loginListener);

    boolean isLoggedIn();

    Player getCurrentPlayer();

    HashMap<Long, Player> getFriends();
}
