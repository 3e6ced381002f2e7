// Stand-in for the Facebook Android SDK class com.facebook.AccessToken.
package com.facebook;

public final class AccessToken {
    static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only stores a static field here, whereas the Facebook SDK also caches the token and notifies
     * listeners of the change.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
