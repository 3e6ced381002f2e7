// Stand-in for the Facebook Android SDK class com.facebook.ProfileTracker.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Tracks from construction on, like the SDK's. */
public abstract class ProfileTracker {
    static final List<ProfileTracker> TRACKING = new ArrayList<>();

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!TRACKING.contains(this))
            TRACKING.add(this);
    }

    public void stopTracking() {
        TRACKING.remove(this);
    }

    /** A tracker stopped by an earlier one during the same change is no longer told. */
    static void notifyTrackers(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : new ArrayList<>(TRACKING))
            if (TRACKING.contains(tracker))
                tracker.onCurrentProfileChanged(oldProfile, currentProfile);
    }
}
