// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.storage;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.griver.api.common.GriverExtension;

/** Where the host wants saved videos; null (the host names none) keeps the container's own folder. */
@DefaultImpl("com.alibaba.griver.api.common.storage.GriverVideoFilePathExtension$Default")
public interface GriverVideoFilePathExtension extends GriverExtension {
    String getSaveVideoFilePath();

    String getSaveVideoFilePathAboveQ();

    class Default implements GriverVideoFilePathExtension {
        @Override
        public String getSaveVideoFilePath() {
            return null;
        }

        @Override
        public String getSaveVideoFilePathAboveQ() {
            return null;
        }
    }
}
