/*
 * Forwards log lines to one static callback, read once into a local, and drops them when none is
 * set.
 */
package com.alipay.plus.security.lite.common;

public class Logger {

  public interface LogCallback {
    void onLog(String tag, String message);
  }

  public static LogCallback listener;

  public static void log(String tag, String message) {
    LogCallback callback = listener;
    if (callback != null) {
      callback.onLog(tag, message);
    }
  }
}
