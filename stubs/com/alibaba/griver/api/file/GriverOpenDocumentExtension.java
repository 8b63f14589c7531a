// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.file;

import android.app.Activity;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.griver.api.common.GriverExtension;

/** The host's document viewer: shows a local file of the given type to the user. */
@DefaultImpl("com.alibaba.griver.api.file.DefaultOpenDocumentExtensionImpl")
public interface GriverOpenDocumentExtension extends GriverExtension {
    void openDocument(Activity activity, String fileType, String filePath);
}
