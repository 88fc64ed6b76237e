/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): the app only sets the
 * minimum fetch interval, which the stand-in, fetching once per start, does not need.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
