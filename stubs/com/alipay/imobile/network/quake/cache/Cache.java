// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.cache;

import java.util.Map;

/** Only the entry type a parsed Response carries; the stand-in keeps no response cache. */
public interface Cache {

    class Entry {
        public Map<String, String> responseHeaders;
    }
}
