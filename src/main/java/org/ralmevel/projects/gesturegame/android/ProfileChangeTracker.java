/*
 * Waits for Facebook to report a current profile, loads it into the session manager, then stops
 * the owner's tracker, so only one change is handled.
 */
package org.ralmevel.projects.gesturegame.android;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class ProfileChangeTracker extends ProfileTracker {
    final FacebookSessionManager owner;

    ProfileChangeTracker(FacebookSessionManager owner) {
        this.owner = owner;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        owner.loadProfile(currentProfile);
        Profile.setCurrentProfile(currentProfile);
        owner.profileTracker.stopTracking();
    }
}
