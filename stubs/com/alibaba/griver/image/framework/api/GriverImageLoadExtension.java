// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.image.framework.api;

import com.alibaba.griver.image.framework.mode.GriverImageLoadRequest;

/** Loads the container's images. */
public interface GriverImageLoadExtension {
    void init();

    void loadImage(GriverImageLoadRequest request);
}
