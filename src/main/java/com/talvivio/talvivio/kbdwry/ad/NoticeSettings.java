package com.talvivio.talvivio.kbdwry.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvivio.talvivio.kbdwry.App;

/**
 * The personal-ads choice, kept on the phone; on until the user turns it off.
 */
public class NoticeSettings {
    private static final String KEY_PERSONAL_AD = "personal_ad_open";

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("notice_settings", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalAdOpen() {
        return preferences().getBoolean(KEY_PERSONAL_AD, true);
    }

    public static void setPersonalAdOpen(boolean open) {
        preferences().edit().putBoolean(KEY_PERSONAL_AD, open).apply();
    }
}
