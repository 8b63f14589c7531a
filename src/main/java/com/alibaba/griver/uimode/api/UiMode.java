package com.alibaba.griver.uimode.api;

import android.content.res.Configuration;

/**
 * The Griver container's day/night mode, written from its callers (the theme managers and
 * DayNightResUtil): the night bits of a configuration's uiMode.
 */
public enum UiMode {
    MODE_NIGHT_NO(Configuration.UI_MODE_NIGHT_NO),
    MODE_NIGHT_YES(Configuration.UI_MODE_NIGHT_YES);

    private final int value;

    UiMode(int value) {
        this.value = value;
    }

    /** The mode of uiMode's night bits; anything but night is day. */
    public static UiMode forValue(int value) {
        return value == MODE_NIGHT_YES.value ? MODE_NIGHT_YES : MODE_NIGHT_NO;
    }

    public static boolean isNight(UiMode mode) {
        return mode == MODE_NIGHT_YES;
    }
}
