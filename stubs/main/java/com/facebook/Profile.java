// Stand-in for the Facebook Android SDK class com.facebook.Profile.
package com.facebook;

import java.util.Objects;

public final class Profile {
    static Profile current;
    private final String id;
    private final String firstName;

    /**
     * The SDK's constructor also takes middle, last and full names and a link.
     */
    public Profile(String id, String firstName) {
        this.id = id;
        this.firstName = firstName;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Tells the tracking ProfileTrackers when the profile really changes. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (!Objects.equals(old, profile))
            ProfileTracker.notifyTrackers(old, profile);
    }

    /** Like the SDK after a login: asks the Graph for "/me" and makes the answer the current profile. */
    public static void fetchProfileForCurrentAccessToken() {
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", null, HttpMethod.GET, response -> {
            if (response.getError() == null) {
                var me = response.getJSONObject();
                setCurrentProfile(new Profile(me.optString("id"), me.optString("first_name")));
            }
        }).executeAsync();
    }
}
