/*
 * Keeps the signed-in Facebook user and their friends as Player objects in one map keyed by
 * Facebook id, and serves them through IFacebookServices. Loading a profile clears the map and
 * stores the current player. It then starts two asynchronous Graph requests: one for that player's
 * picture and one for the friends list. FriendsCallback adds the friends and notifies the
 * listeners, and picture callbacks attach images afterwards. When no profile exists yet, a
 * ProfileChangeTracker waits for one. login must run before handleActivityResult, because login
 * creates the callback manager that receives the result.
 */
package org.ralmevel.projects.gesturegame.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.logging.IFacebookServices;
import org.ralmevel.projects.gesturegame.logging.LoginListener;

public class FacebookSessionManager implements IFacebookServices {

    static final String TAG = FacebookSessionManager.class.getSimpleName();
    ProfileTracker profileTracker;
    private final List<LoginListener> listeners = new ArrayList<>();
    private final Activity activity;
    private CallbackManager callbackManager = null;

    /**
     * Shared with the package's callbacks: FriendsCallback adds entries and ProfilePictureUpdater
     * re-puts them. getFriends returns this same map, so it also holds the current player.
     */
    final HashMap<Long, Player> players = new HashMap<>();
    /**
     * Stays -1 until a profile is loaded, so getCurrentPlayer finds no entry before sign-in.
     */
    private Long currentPlayerId = -1L;



    public FacebookSessionManager(Activity activity) {
        this.activity = activity;
        loadCurrentProfile();
    }

    /**
     * Clearing first drops players from any earlier profile. Graph ids arrive as numeric strings
     * and are parsed to Long to match the map keys.
     */
    void loadProfile(Profile profile) {
        players.clear();
        currentPlayerId = Long.valueOf(profile.getId());
        Player player = new Player(currentPlayerId, profile.getFirstName(), false);

        players.put(currentPlayerId, player);

        loadProfilePicture(currentPlayerId);
        loadFriends();
    }

    final void loadProfilePicture(final Long userId) {
        Bundle params = new Bundle();
        // With redirect=false, Graph answers with JSON holding the picture URL rather than the
        // image bytes.
        params.putBoolean("redirect", false);
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + userId + "/picture",
                params,
                HttpMethod.GET,
                new PictureRequestCallback(this, userId)
        ).executeAsync();
    }

    final void loadCurrentProfile() {
        // Without a cached profile, for example straight after login, the tracker waits for
        // Facebook to supply one and then calls loadProfile.
        if (Profile.getCurrentProfile() == null) {
            profileTracker = new ProfileChangeTracker(this);
            profileTracker.startTracking();
        } else {
            loadProfile(Profile.getCurrentProfile());
        }
    }

    private void loadFriends() {
        new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/friends/",
                null,
                HttpMethod.GET,
                new FriendsCallback(this)
        ).executeAsync();
    }

    final void notifyListeners() {
        for (LoginListener listener : listeners)
            listener.onLoginStateChanged();
    }

    @Override
    public Player getPlayer(Long id) {
        return (players.containsKey(id)) ? players.get(id) : null;
    }

    //region Sign in
    @Override
    public void login() {
        // The manager is created once and reused, but each login call registers a fresh
        // LoginCallback on the shared LoginManager.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(
                callbackManager,
                new LoginCallback(this));

        LoginManager.getInstance().logInWithReadPermissions(
                activity,
                Arrays.asList("public_profile", "email", "user_friends", "user_games_activity")
        );
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoginListener(LoginListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public Player getCurrentPlayer() {
        // Missing sign-in is only logged; the lookup still runs and returns null in that case.
        if (!players.containsKey(currentPlayerId))
            Gdx.app.error(TAG, "Error #007: sign in first");
        return players.get(currentPlayerId);
    }
    //endregion

    @Override
    public HashMap<Long, Player> getFriends() {
        return players;
    }
}
