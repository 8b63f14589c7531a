/*
 * Opens app assets and reads character streams into strings, turning I/O failures into a logged
 * exception and a null result instead of a thrown one. readStreamToString closes the stream it is
 * given through closeQuietly, whether reading succeeds or fails.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class IOUtils {

    /**
     * Throwing here stops instantiation even through reflection.
     */
    private IOUtils() {
        throw new AssertionError("no instance");
    }

    @Nullable
    public static InputStream openAsset(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }

        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    @Nullable
    public static String readStreamToString(@Nullable InputStream in) {
        if (in == null) {
            return null;
        }

        BufferedReader reader = null;

        try {
            StringBuilder builder = new StringBuilder();
            // No charset is passed, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(in));
            final char[] buffer = new char[1024];
            int cout;
            // Reads up to 1024 chars per call and appends only the count returned, stopping when
            // read reports -1 at end of stream.
            while ((cout = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, cout);
            }
            return builder.toString();

        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            // Closing the reader also closes the wrapped stream, so callers cannot read in again
            // afterwards.
            closeQuietly(reader);
        }
        return null;
    }

    @SuppressWarnings("WeakerAccess")
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

}
