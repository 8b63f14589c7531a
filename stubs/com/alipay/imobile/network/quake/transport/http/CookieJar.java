// Stand-in for the Quake RPC SDK interface (not in the tree): where the cookies of a reply are kept.
package com.alipay.imobile.network.quake.transport.http;

import java.net.URL;
import java.util.List;

public interface CookieJar {

    void saveFromResponse(URL url, List<Cookie> cookies);
}
