// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.quicksdk;

import android.content.Context;
import android.provider.Settings;

public class Extend {
    /** This stand-in's channel number. */
    public static final int CHANNEL_TYPE = 0;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
