// Stand-in for the Facebook Android SDK class com.facebook.login.LoginManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * Starts the sign-in activity for a result; whoever answers it decides the outcome: an
 * {@link #EXTRA_ERROR} extra fails the login, RESULT_OK signs in the local account, any other
 * result cancels.
 */
public class LoginManager {
    /** The SDK's login request code. */
    public static final int REQUEST_CODE = 0xface;
    /** Result-data extra whose message makes the login fail. */
    public static final String EXTRA_ERROR = "error";
    static final String LOGIN_ACTIVITY = "com.facebook.FacebookActivity";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                // As in the SDK: the token is set at once, the profile arrives later from the Graph.
                AccessToken token = new AccessToken("local-" + UUID.randomUUID());
                AccessToken.setCurrentAccessToken(token);
                Profile.fetchProfileForCurrentAccessToken();
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
