// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.bridge;

/** Tells the container the app's language, which it passes to pages. */
public interface GriverAppLanguageExtension {
    String getAppLanguage();
}
