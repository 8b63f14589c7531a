/*
 * Holds the process-wide cached device id and helpers used by IAPDeviceInfo and DeviceIdStorage:
 * deriving an id from seed bytes, reading a text file, closing streams quietly and checking
 * whether a class is on the classpath.
 */
package com.iap.ac.android.device.deviceid;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.ac.android.common.log.ACLog;
import com.alipay.iap.android.common.utils.MiscUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

public class DeviceIdUtils {
    /**
     * Shared cache that IAPDeviceInfo reads and writes; null or empty means the id is not yet
     * resolved.
     */
    @Nullable
    public static String deviceId;

    /**
     * Falls back to the md5 of the seed when building the packed form throws.
     */
    @NonNull
    public static String generateDeviceId(@NonNull byte[] bytes) {
        try {
            return generateDeviceIdInternal(bytes);
        } catch (Throwable t) {
            ACLog.w("DeviceIdImpl", "generateDeviceIdFromSeed error: " + t);
        }
        // return md5 as deviceId
        return MiscUtils.md5(bytes);
    }

    @NonNull
    public static String readFileContent(@NonNull String filePath) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(filePath));
            br = new BufferedReader(in);
            String line = null;
            // Each line gets "\r\n" appended, so non-empty content ends with a line break; on an
            // error it is logged and whatever was read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
            }
        } catch (Throwable e) {
            ACLog.e("SdkUtils", "getFileContent Error!" + e);
        } finally {
            closeQuietly(br);
        }
        String content = sb.toString();
        return content;
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    @NonNull
    public static String generateDeviceIdInternal(@NonNull byte[] bytes) {
        ACLog.d("DeviceIdImpl", "will generateDeviceIdInternal");

        // Seconds since the epoch, truncated to int, followed by a random value from 0 to 999.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int random = (int) (Math.random() * 1000);

        ByteBuffer bb = ByteBuffer.allocate(32);
        bb.putInt(timestamp);
        bb.putInt(random);
        // The seed fills exactly 23 bytes: longer input is cut and shorter input is zero-padded.
        // For example, 10 bytes plus 13 zeros gives 4 + 4 + 23 = 31 bytes.
        if (bytes.length >= 23) {
            bb.put(bytes, 0, 23);
        } else {
            bb.put(bytes);
            bb.put(new byte[23 - bytes.length]);
        }

        byte[] buffer = bb.array();

        // crc checksum
        CRC32 checksum = new CRC32();
        // Byte 31 holds the low 8 bits of the CRC32 of the first 31 bytes, and the 32 bytes encode
        // to a 44-character Base64 string.
        checksum.update(buffer, 0, 31);
        buffer[31] = (byte) checksum.getValue();

        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    public static boolean classExists(@NonNull String className) {
        boolean result = false;
        try {
            // Only ClassNotFoundException is caught; other errors raised while loading the class
            // propagate to the caller.
            Class.forName(className);
            result = true;
        } catch (ClassNotFoundException e) {
            ACLog.d("SdkUtils", "classExists false: " + className);
        }

        return result;
    }
}
