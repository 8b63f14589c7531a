/*
 * Converts a byte array into a protobuf ByteString holding a copy of it.
 */
package com.evvenor.mobile.otamobilesdk.helpers;

import com.google.protobuf.ByteString;

public class DataConverter {
    public static ByteString toByteString(byte[] data) {
        return ByteString.copyFrom(data);
    }
}
