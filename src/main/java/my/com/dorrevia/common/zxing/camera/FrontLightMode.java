/*
 * Flashlight modes, with the saved choice read from shared preferences and OFF used when nothing
 * is stored.
 */
package my.com.dorrevia.common.zxing.camera;

import android.content.SharedPreferences;

/**
 * 手电筒模式
 */
public enum FrontLightMode {

  /** Always on. */
  ON,
  AUTO,
  /** Always off. */
  OFF;

  private static FrontLightMode parseMode(String modeString) {
    if (modeString == null) {
      return OFF;
    }
    // A stored string that is not exactly a constant name makes valueOf throw.
    return valueOf(modeString);
  }

  public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
    return parseMode(sharedPrefs.getString("preferences_front_light_mode", OFF.toString()));
  }
}
