/*
 * Conversion helpers for BLE data: byte arrays to upper-case hex and back, text or short-hex forms
 * to UUIDs, and a GATT characteristic to a JSON summary. The UUID parsers first try the standard
 * dashed form. Only if that fails and the config key enable_ble_new_impl_short_code is "yes" do
 * they reverse the hex bytes and expand them with parseUuidFrom against BASE_UUID. The reversal
 * turns the big-endian hex text into the little-endian order that parseUuidFrom reads.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.ParcelUuid;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothUtils {
    public static final String TAG = "BluetoothUtils";

    /**
     * Each byte is masked to 0-255 and padded to two digits, e.g. {0x0A, 0xFF} gives "0AFF"; null
     * or empty input gives an empty string.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src != null && src.length > 0) {
            for (int i = 0; i < src.length; i++) {
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv.toUpperCase());
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public static String bytesToHexStringInReverse(byte[] src) {
        return bytesToHexString(reverseByte(src));
    }

    /**
     * Looks only at fields declared on the object's runtime class, not its superclasses; any
     * failure returns null, which callers cannot tell apart from a field whose value is null.
     */
    public static Object getField(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static ParcelUuid getParcelUuidFromString(String uuid) {
        ParcelUuid realUUID = null;
        // Any failure in the fallback, including null or empty input that makes reverseByte throw,
        // ends in null; with the config key not "yes", a short form also yields null.
        try {
            realUUID = ParcelUuid.fromString(uuid);
        } catch (Exception e) {
            // fall back to parsing a short hex uuid
            try {
                ParcelUuid parsedUUID = null;
                if ("yes".equals(ConfigService.getStringWithoutAppId("enable_ble_new_impl_short_code", ""))) {
                    parsedUUID = BluetoothUtils.parseUuidFrom(BluetoothUtils.hexStringToBytesInReverse(uuid));
                }
                BluetoothLogger.d(TAG, "origin: " + uuid + ", final: " + (parsedUUID != null ? parsedUUID.toString() : ""));
                realUUID = parsedUUID;
            } catch (Exception ex) {
                // ignore
            }
        }
        return realUUID;
    }

    public static UUID getUUIDFromString(String uuid) {
        UUID realUUID = null;
        try {
            // Same fallback as getParcelUuidFromString but unwraps the ParcelUuid; null input
            // throws here and again in the fallback, so the result is null.
            realUUID = UUID.fromString(uuid);
        } catch (Exception e) {
            // fall back to parsing a short hex uuid
            try {
                UUID parsedUUID = null;
                if ("yes".equals(ConfigService.getStringWithoutAppId("enable_ble_new_impl_short_code", ""))) {
                    ParcelUuid parcelUuid = BluetoothUtils.parseUuidFrom(BluetoothUtils.hexStringToBytesInReverse(uuid));
                    parsedUUID = parcelUuid.getUuid();
                }
                BluetoothLogger.d(TAG, "origin: " + uuid + ", final: " + (parsedUUID != null ? parsedUUID.toString() : ""));
                realUUID = parsedUUID;
            } catch (Exception ex) {
                //ignore
            }
        }
        return realUUID;
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }

        // Upper-casing first means only the "0X" prefix check can match, and hexCharToByte only
        // has to recognise upper-case digits.
        hex = hex.toUpperCase();

        if (hex.startsWith("0X") || hex.startsWith("0x")) {
            hex = hex.substring(2);
        }

        // An odd-length string drops its last character, e.g. "ABC" gives the single byte 0xAB.
        int length = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] result = new byte[length];
        for (int index = 0; index < length; index++) {
            int position = index * 2;
            result[index] = (byte) (hexCharToByte(hexChars[position]) << 4 | hexCharToByte(hexChars[position + 1]));
        }
        return result;
    }

    public static byte[] hexStringToBytesInReverse(String hex) {
        return reverseByte(hexStringToBytes(hex));
    }

    /**
     * Reads the bytes as little-endian: two or four bytes form a short UUID that is placed into
     * BASE_UUID, sixteen form a full UUID, and any other length or null throws
     * IllegalArgumentException.
     */
    public static ParcelUuid parseUuidFrom(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        if (length != UUID_BYTES_16_BIT && length != UUID_BYTES_32_BIT &&
                length != UUID_BYTES_128_BIT) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }

        // Construct a 128 bit UUID.
        if (length == UUID_BYTES_128_BIT) {
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            // Little-endian order makes bytes 8-15 the high half; because callers reverse the hex
            // first, a 32-digit string comes back in the order it was written.
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }

        // For 16 bit and 32 bit UUID we need to convert them to 128 bit value.
        // 128_bit_value = uuid * 2^96 + BASE_UUID
        long shortUuid;
        if (length == UUID_BYTES_16_BIT) {
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
        } else {
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
            shortUuid += (uuidBytes[2] & 0xFF) << 16;
            shortUuid += (uuidBytes[3] & 0xFF) << 24;
        }
        // The short value lands in bits 96-127 of the base: "1A2B" reversed to {0x2B, 0x1A} gives
        // shortUuid 0x1A2B and the UUID 00001A2B-0000-1000-8000-00805F9B34FB.
        long msb = BluetoothUtils.BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
        long lsb = BluetoothUtils.BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }

    public static JSONObject transferJSON(BluetoothGattCharacteristic characteristic) {
        // Returns null when the characteristic, its service or either UUID is missing, so callers
        // get no partial JSON.
        if (characteristic == null || characteristic.getService() == null ||
                characteristic.getService().getUuid() == null || characteristic.getUuid() == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("id", characteristic.getUuid().toString());

        // Property flags are tested independently in a fixed order, e.g. READ plus NOTIFY gives
        // ["read", "notify"]; no matching flag gives an empty array.
        JSONArray properties = new JSONArray();
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
            properties.add("read");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
            properties.add("write");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
            properties.add("writeNoResp");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            properties.add("notify");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            properties.add("indicate");
        }
        result.put("properties", properties);
        return result;
    }

    private static byte[] reverseByte(byte[] src) {
        if (src == null) {
            throw new NullPointerException();
        }
        byte[] dst = new byte[src.length];
        // Each slot takes its mirrored element, so {1, 2, 3} becomes {3, 2, 1}; null throws
        // NullPointerException, which the UUID fallbacks catch.
        for (int i = src.length - 1; i >= 0; i--) {
            dst[i] = src[src.length - 1 - i];
        }
        return dst;
    }

    /**
     * UUID byte lengths
     */
    public static final int UUID_BYTES_16_BIT = 2;
    public static final int UUID_BYTES_32_BIT = 4;
    public static final int UUID_BYTES_128_BIT = 16;

    /**
     * Base Bluetooth UUID.
     */
    public static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Returns the character's position in the upper-case digit string, so the caller must
     * upper-case the input first, as hexStringToBytes does.
     */
    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
