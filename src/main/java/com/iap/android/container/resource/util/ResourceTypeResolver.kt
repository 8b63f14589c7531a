/*
 * Classifies a URL as main document, web asset or manifest. Main documents are decided by the
 * shared ResourceManager's resource cache, and manifests by the URL suffix.
 */
package com.iap.android.container.resource.util

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.utils.ResourceType

object ResourceTypeResolver {

    /**
     * Any URL that is neither a main document nor ends with manifest.json comes back as
     * WEB_ASSETS.
     */
    fun getResourceType(url: String?): ResourceType {
        if (isMainDocument(url)) {
            return ResourceType.MAIN_DOC
        }
        if (isWebAssets(url)) {
            return ResourceType.WEB_ASSETS
        }
        if (isManifest(url)) {
            return ResourceType.MANIFEST
        }
        return ResourceType.UNKNOWN
    }

    fun isMainDocument(url: String?): Boolean {
        return ResourceManager.getInstance().getResourceCache().isMainDocumentType(url)
    }


    fun isManifest(url: String?): Boolean {
        // The suffix check ignores case, so "app/Manifest.JSON" matches. A null URL never does.
        return url != null && url.endsWith("manifest.json", true)
    }

    fun isWebAssets(url: String?): Boolean {
        return !isMainDocument(url) && !isManifest(url)
    }
}
