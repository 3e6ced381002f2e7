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
        // Loads the profile before telling listeners, so they may still see no player if the
        // profile arrives later through the tracker.
        owner.loadCurrentProfile();
        owner.notifyListeners();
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
