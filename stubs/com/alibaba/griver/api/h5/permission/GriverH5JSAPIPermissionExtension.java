// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.h5.permission;

/** Asked before an H5 page may call a JS API. */
public interface GriverH5JSAPIPermissionExtension {
    boolean hasPermission(String jsapi, String url);
}
