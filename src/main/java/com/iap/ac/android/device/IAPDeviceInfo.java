/*
 * Resolves a device id and caches it in the static DeviceIdUtils.deviceId, so later calls return
 * the cached value without touching storage. deviceId tries the stored values first, then a UTDID,
 * then an APSecuritySdk token, and finally random bytes. It writes any newly produced id to
 * SharedPreferences and to external storage. tid adds a package-specific suffix to that id, and
 * setDeviceId replaces the cached value directly.
 */
package com.iap.ac.android.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.iap.ac.android.common.log.ACLog;
import com.alipay.iap.android.common.utils.MiscUtils;
import com.iap.ac.android.device.deviceid.DeviceIdStorage;
import com.iap.ac.android.device.deviceid.DeviceIdUtils;
import com.ta.utdid2.device.UTDevice;

import java.nio.ByteBuffer;
import java.util.UUID;

public class IAPDeviceInfo {
  @NonNull
  public static String deviceId(@NonNull Context c) {
    if (TextUtils.isEmpty(DeviceIdUtils.deviceId)) {
      // try to get deviceId from sp/sdcard
      DeviceIdUtils.deviceId = DeviceIdStorage.getStorageDeviceId(c);
    }

    // Reached only when neither the cache nor either store holds an id; the id produced below is
    // then saved to both stores.
    if (TextUtils.isEmpty(DeviceIdUtils.deviceId)) {
      String did = null;

      try {
        // get deviceId from alibaba utdid
        if (DeviceIdUtils.classExists("com.ta.utdid2.device.UTDevice")) {
          did = UTDevice.getUtdid(c);
        } else if (DeviceIdUtils.classExists("com.ut.device.UTDevice")) {
          did = com.ut.device.UTDevice.getUtdid(c);
        }
      } catch (Throwable e) {
        did = null;
      }

      if (TextUtils.isEmpty(did)) {
        // try generate deviceId by apdid
        String apdidToken;
        try {
          if (DeviceIdUtils.classExists("com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk")) {
            apdidToken = APSecuritySdk.getInstance(c).getApdidToken();
          } else {
            apdidToken = null;
          }
        } catch (Throwable e) {
          apdidToken = null;
        }
        if (!TextUtils.isEmpty(apdidToken)) {
          byte[] apdidBytes = null;
          try {
            // The token is used as its Base64-decoded bytes when that yields data; otherwise its
            // raw string bytes serve as the seed.
            apdidBytes = Base64.decode(apdidToken, Base64.NO_WRAP);
          } catch (Throwable e) {
          }

          if (apdidBytes == null || apdidBytes.length == 0) {
            apdidBytes = apdidToken.getBytes();
          }
          did = DeviceIdUtils.generateDeviceId(apdidBytes);
        }

        if (TextUtils.isEmpty(did)) {
          // generate local deviceId
          UUID uuid1 = UUID.randomUUID();
          UUID uuid2 = UUID.randomUUID();
          byte[] bytes = new byte[32];
          ByteBuffer bb = ByteBuffer.wrap(bytes);
          bb.putLong(uuid1.getMostSignificantBits());
          bb.putLong(uuid1.getLeastSignificantBits());
          bb.putLong(uuid2.getMostSignificantBits());
          bb.putLong(uuid2.getLeastSignificantBits());

          did = DeviceIdUtils.generateDeviceId(bb.array());
        }
      }

      // The cache is set before saving, so the id is still returned when both writes below fail.
      DeviceIdUtils.deviceId = did;

      // save deviceId to sp
      try {
        DeviceIdStorage.saveDeviceIdToSp(c, did);
      } catch (Throwable e) {
        ACLog.w("com.iap.ac.android.device.a.b", "saveDeviceIdToSp error: " + e);
      }

      // save deviceId to sdcard
      try {
        DeviceIdStorage.saveDeviceIdToSdCard(c, did);
      } catch (Throwable e) {
        ACLog.w("com.iap.ac.android.device.a.b", "saveDeviceIdToSdCard error: " + e);
      }
    }

    return DeviceIdUtils.deviceId;
  }

  /**
   * A null or empty value makes the next deviceId call resolve the id again from storage or by
   * generating one.
   */
  public static void setDeviceId(@Nullable String deviceId) {
    ACLog.i("DeviceIdImpl", "setDeviceId: " + deviceId);
    // set deviceId
    DeviceIdUtils.deviceId = deviceId;
  }

  @NonNull
  public static String tid(@NonNull Context c) {
    try {
      String packageName = c.getPackageName();
      // For example, device id "D" gives "D_" followed by the first 16 characters of the package
      // name's md5, upper-cased; any error yields "".
      String suffix = MiscUtils.md5(packageName).substring(0, 16).toUpperCase();
      return String.format("%s_%s", deviceId(c), suffix);
    } catch (Throwable e) {
      ACLog.e("IAPDeviceInfo", "generate tid error: " + e);
    }

    return "";
  }
}
