// Stand-in for the Facebook Android SDK class com.facebook.FacebookSdk.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The stand-in caches no session, so every start is signed out with no profile trackers. */
    public static void sdkInitialize(Context applicationContext) {
        AccessToken.current = null;
        Profile.current = null;
        ProfileTracker.TRACKING.clear();
    }
}
