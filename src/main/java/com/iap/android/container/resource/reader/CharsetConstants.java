package com.iap.android.container.resource.reader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the resource readers accept.
 */
public final class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
