/*
 * Stand-in for RevenueCat's Purchases (billing is not rebuilt here): it keeps what it is configured
 * with and sells nothing.
 */
package com.revenuecat.purchases;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Purchases {
    public static boolean debugLogsEnabled;

    private static Purchases sharedInstance;

    public final String apiKey;
    public final String appUserID;
    public final Map<String, Object> attribution = new HashMap<>();

    private Purchases(String apiKey, String appUserID) {
        this.apiKey = apiKey;
        this.appUserID = appUserID;
    }

    public static Purchases configure(Context context, String apiKey, String appUserID) {
        sharedInstance = new Purchases(apiKey, appUserID);
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases is not configured");
        }
        return sharedInstance;
    }

    public static void addAttributionData(Map<String, Object> data, AttributionNetwork network) {
        getSharedInstance().attribution.putAll(data);
    }

    public enum AttributionNetwork {
        FACEBOOK
    }
}
