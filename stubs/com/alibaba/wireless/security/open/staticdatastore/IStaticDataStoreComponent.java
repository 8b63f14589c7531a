// Stand-in for the SecurityGuard SDK interface (not in the tree): the read-only data the SDK keeps in its secure image.
package com.alibaba.wireless.security.open.staticdatastore;

import com.alibaba.wireless.security.open.SecException;

/** Reads an entry of the secure image by key and entry name. */
public interface IStaticDataStoreComponent {

    String getExtraData(String key, String name) throws SecException;
}
