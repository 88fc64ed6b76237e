/*
 * Stand-in for Firebase Remote Config's info object (see FirebaseRemoteConfig): the app only
 * waits for the task that carries it.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
}
