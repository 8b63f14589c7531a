/*
 * A ByteArrayInputStream whose getBuffer returns the whole backing array, ignoring the given
 * offset, length and read position.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import java.io.ByteArrayInputStream;

public class H5ByteBufferStream extends ByteArrayInputStream {

    public H5ByteBufferStream(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public H5ByteBufferStream(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }

    public byte[] getBuffer() {
        return buf;
    }
}
