// Stand-in for the Quake RPC SDK class (not in the tree): hands cookies to a java.net.CookieHandler.
package com.alipay.imobile.network.quake.transport.http;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JavaNetCookieJar implements CookieJar {

    private final CookieHandler cookieHandler;

    public JavaNetCookieJar(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    /** Gives the cookies to the handler as the Set-Cookie headers of a reply from url. */
    @Override
    public void saveFromResponse(URL url, List<Cookie> cookies) {
        List<String> values = new ArrayList<>();
        for (Cookie cookie : cookies) {
            values.add(cookie.toString());
        }
        try {
            cookieHandler.put(url.toURI(), Collections.singletonMap("Set-Cookie", values));
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("saving cookies failed for " + url, e);
        }
    }
}
