// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.cache.Cache;
import com.alipay.mobile.common.rpc.RpcException;

/** What a protocol makes of a reply: the parsed result, or the error to throw to the caller. */
public class Response<T> {

    public final T result;
    public final Cache.Entry cacheEntry;
    public final RpcException error;

    private Response(T result, Cache.Entry cacheEntry, RpcException error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(RpcException error) {
        return new Response<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
