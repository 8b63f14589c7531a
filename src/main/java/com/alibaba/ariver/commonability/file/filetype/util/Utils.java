/*
 * Byte-array helpers used for signature matching: a comparison at a fixed offset, a
 * first-occurrence search and a range copy. Each one catches any exception and returns false, -1
 * or null instead of throwing.
 */
package com.alibaba.ariver.commonability.file.filetype.util;

public class Utils {

    /**
     * Returns true only when every pattern byte equals data at offset + i. Example: data length 8,
     * pattern length 4, offset 5 gives 9 > 8, so false. A null array or a negative offset throws
     * inside the try and also yields false.
     */
    public static boolean compareBytes(byte[] data, byte[] pattern, int offset) {
        try {
            int length = pattern.length;
            if (offset + length > data.length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (data[offset + i] != pattern[i]) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Brute-force search that returns the earliest index where the whole pattern matches, or -1.
     * It compares at most data.length × pattern.length bytes.
     */
    public static int indexOfBytes(byte[] data, byte[] pattern) {
        try {
            if (pattern.length > data.length) {
                return -1;
            }

            for (int i = 0; i < data.length; i++) {
                // Stops once the remaining tail is shorter than the pattern. Example: with data
                // length 10 and pattern length 4, the last start tried is i = 6.
                if (pattern.length + i > data.length) {
                    return -1;
                }
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        break;
                    }
                    if (j == pattern.length - 1) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /**
     * Copies data[start] ~ data[end-1] into a new array; returns null if the range is invalid.
     */
    public static byte[] subArray(byte[] data, int start, int end) {
        // Example: subArray(d, 2, 5) returns three bytes d[2], d[3], d[4]. A negative length makes
        // the allocation throw NegativeArraySizeException, and a range past the array makes
        // arraycopy throw; both are caught.
        int length = end - start;
        try {
            byte[] array = new byte[length];
            if (length >= 0) {
                System.arraycopy(data, start, array, 0, length);
            }
            return array;
        } catch (Exception e) {
            return null;
        }
    }

}
