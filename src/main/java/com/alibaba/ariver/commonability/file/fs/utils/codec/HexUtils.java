/*
 * Converts between bytes and lowercase hex text, two digits per byte; decoding parses pairs
 * through hexToByte, so a pair that fails to parse becomes a zero byte.
 */
package com.alibaba.ariver.commonability.file.fs.utils.codec;

public final class HexUtils {
    public static String byteArrayToHex(byte a[]) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < a.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, so -1 gives "ff"; values below 16
            // get a leading zero, e.g. 10 gives "0a".
            String hex = Integer.toHexString(a[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }


    public static byte hexToByte(String hex) {
        try {
            // Pairs above 7f wrap to negative bytes, so "ff" yields -1.
            byte b = (byte) Integer.parseInt(hex, 16);
            return b;
        } catch (Exception e) {
            return 0;
        }
    }

    public static byte[] hexToByteArray(String hex) {
        if (hex == null) {
            return null;
        }
        int m = 0;
        int byteLen = hex.length();
        // Example: "abc" becomes "0abc", giving bytes 0x0a and 0xbc.
        if (byteLen % 2 == 1) {
            // pad odd-length input with a leading zero
            byteLen += 1;
            m = byteLen / 2;
            hex = "0"+hex;
        } else {
            m = byteLen /2;
        }
        byte[] ret = new byte[m];
        for (int i = 0; i < byteLen; i += 2) {
            ret[i / 2] = hexToByte(hex.substring(i, i + 2));
        }
        return ret;
    }
}
