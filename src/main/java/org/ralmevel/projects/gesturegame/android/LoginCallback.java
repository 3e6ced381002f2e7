package org.ralmevel.projects.gesturegame.android;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Outcome of the Facebook login flow; only success changes state.
 */
class LoginCallback implements FacebookCallback<LoginResult> {
    final FacebookSessionManager owner;

    LoginCallback(FacebookSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The listeners are told once the friends have loaded (FriendsCallback), not here, where
        // the profile may still be on its way through the tracker.
        owner.loadCurrentProfile();
    }

    @Override
    public void onCancel() {
        Gdx.app.error(FacebookSessionManager.TAG, "Error #004: Canceled");
    }

    @Override
    public void onError(FacebookException e) {
        Gdx.app.error(
                FacebookSessionManager.TAG,
                "Error #003: Login Failed " + e.getMessage());
    }
}
