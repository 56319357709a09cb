// Stand-in for TalkingData analytics (not served): it logs each call with its values.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

    static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init appId:" + appId + " channelId:" + channelId);
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        Log.d(TAG, "onEvent " + eventId + " " + params);
    }

    /**
     * Made once and kept in the context's SharedPreferences, so it is the same each time.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tdga", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void onKill() {
        Log.d(TAG, "onKill");
    }
}
