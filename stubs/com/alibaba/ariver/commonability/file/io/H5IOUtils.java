// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file.io;

import java.io.Closeable;

/** I/O helpers of the engine: copy buffers and quiet closing. */
public final class H5IOUtils {
    private H5IOUtils() {
    }

    public static byte[] getBuf(int size) {
        return new byte[size];
    }

    /** The engine pools buffers; here a buffer is simply dropped. */
    public static void returnBuf(byte[] buf) {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // closing is best effort
            }
        }
    }
}
