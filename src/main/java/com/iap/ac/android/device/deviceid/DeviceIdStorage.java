/*
 * Keeps the device id in two places: the SharedPreferences file "acDeviceInfo" under key
 * "iapDeviceId", and a JSON file IAP/iap-device on external storage. resolveDeviceId reads both
 * and prefers the SharedPreferences value. It copies the winning value into the other store and
 * reports each copy through ACMonitor. getStorageDeviceId wraps it and turns any failure into
 * null, which IAPDeviceInfo treats as no stored id.
 */
package com.iap.ac.android.device.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.log.ACMonitor;
import com.iap.ac.android.common.log.event.LogEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdStorage {
  @Nullable
  public static String getStorageDeviceId(@NonNull Context context) {
    try {

      return resolveDeviceId(context);
    } catch (Throwable t) {
      ACLog.w("b", "getStorageDeviceId error: " + t);
    }

    return null;
  }

  public static void saveDeviceIdToSp(@NonNull Context context, @NonNull String deviceId) {
    // save deviceId to local
    SharedPreferences preference = context.getSharedPreferences("acDeviceInfo", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preference.edit();
    // apply updates the in-memory preferences at once and writes the file to disk asynchronously.
    editor.putString("iapDeviceId", deviceId).apply();
  }

  /**
   * Returns false when storage is not mounted, write permission is missing, or the directory or
   * file cannot be created; mkdir creates only the last level of the path.
   */
  public static boolean saveDeviceIdToSdCard(@NonNull Context context, @NonNull String deviceId) throws JSONException {
    String state = Environment.getExternalStorageState();
    boolean available = Environment.MEDIA_MOUNTED.equals(state);
    if (available &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
      String filePath =
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/IAP/";

      // The file holds a single JSON object such as {"iapDeviceId":"abc"}, the format that
      // resolveDeviceId parses back.
      JSONObject content = new JSONObject();
      content.put("iapDeviceId", deviceId);
      String json = content.toString();
      try {
        File file = new File(filePath);
        if (!file.exists() && !file.mkdir()) {
          return false;
        }

        if (!filePath.endsWith("/")) {
          filePath += "/";
        }

        filePath = filePath + "iap-device";

        file = new File(filePath);

        if (!file.exists() && !file.createNewFile()) {
          return false;
        }

        // FileWriter truncates, so an existing file is fully replaced; the writer is closed even
        // when write throws.
        Writer writer = new FileWriter(file);
        try {
          writer.write(json == null ? "" : json);
        } finally {
          writer.close();
        }
      } catch (Throwable e) {
        ACLog.e("SdkUtils", "saveContentToFile error:" + e);
      }

      return true;
    }
    return false;
  }

  @Nullable
  public static String resolveDeviceId(@NonNull Context context) throws JSONException {
    // get deviceId from local
    String deviceIdInternal = null;
    try {
      SharedPreferences preferences = context.getSharedPreferences("acDeviceInfo", Context.MODE_PRIVATE);
      // A missing key gives "", which the emptiness checks below treat the same as null.
      deviceIdInternal = preferences.getString("iapDeviceId", "");
      ACLog.d("com.iap.ac.android.device.a.b", "Get device id from sharedPreferences, device id: " + deviceIdInternal);
    } catch (Throwable ignored) {

    }

    // get deviceId from sdcard
    String deviceIdExternal = null;
    try {
      String state = Environment.getExternalStorageState();
      boolean available = Environment.MEDIA_MOUNTED.equals(state);
      if (available &&
          ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED) {
        String filePath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/IAP/iap-device";
        // An unreadable file yields "", and new JSONObject("") throws, which leaves
        // deviceIdExternal null.
        String fileContent = DeviceIdUtils.readFileContent(filePath);
        JSONObject content = new JSONObject(fileContent);
        deviceIdExternal = content.getString("iapDeviceId");
      }
    } catch (Throwable e) {

    }

    if (TextUtils.isEmpty(deviceIdInternal) && TextUtils.isEmpty(deviceIdExternal)) {
      return null;
    }

    // The internal value wins: with internal "A" and external "B" the method returns "A" and
    // rewrites the file with "A". The event is logged only when that write returns true.
    if (!TextUtils.isEmpty(deviceIdInternal)) {
      // copy deviceId from local to sdcard
      if (!TextUtils.equals(deviceIdInternal, deviceIdExternal)) {
        if (saveDeviceIdToSdCard(context, deviceIdInternal)) {
          Map<String, String> messages = new HashMap<String, String>();
          messages.put("internal_device_id", deviceIdInternal);
          messages.put("external_device_id", deviceIdExternal);
          ACMonitor.logEvent(new LogEvent("external_copy_deviceid", messages));
        }
      }

      return deviceIdInternal;
    }

    // Reached only when the internal value is empty, so the external id is adopted and stored
    // internally.
    if (!TextUtils.isEmpty(deviceIdExternal)) {
      // copy deviceId from sdcard to local
      SharedPreferences preference = context.getSharedPreferences("acDeviceInfo", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preference.edit();
      editor.putString("iapDeviceId", deviceIdExternal).apply();

      // log copy external deviceId
      Map<String, String> messages = new HashMap<String, String>();
      messages.put("origin_device_id", deviceIdExternal);
      ACMonitor.logEvent(new LogEvent("cp_origin_device", messages));
    }

    return deviceIdExternal;
  }
}
