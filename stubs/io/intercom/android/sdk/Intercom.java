/*
 * Stand-in for the Intercom support-chat client (its served SDK needs AndroidX and Compose newer
 * than aapt v1 links): it keeps the app's keys and the registered user, and opens no chat.
 */
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static Intercom client;

    public final String apiKey;
    public final String appId;
    public boolean userRegistered;
    public String userId;
    public boolean messengerShown;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    public static Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom is not initialized");
        }
        return client;
    }

    public void registerUnidentifiedUser() {
        userRegistered = true;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        userRegistered = true;
    }

    /** Opens no chat: only records that the messenger was asked for. */
    public void displayMessenger() {
        messengerShown = true;
    }
}
