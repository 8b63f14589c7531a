// Stand-in for the Ariver kernel's I/O helpers (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.utils;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads bundled assets as text; lends copy buffers and closes streams quietly. */
public final class IOUtils {
    private IOUtils() {
    }

    /** The asset's text as UTF-8, or null when it is missing or unreadable. */
    public static String readAsset(Resources resources, String path) {
        try (InputStream in = resources.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A copy buffer of at least the size asked (the engine pools them; here each is new). */
    public static byte[] getBuf(int size) {
        return new byte[size];
    }

    public static void returnBuf(byte[] buf) {
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
