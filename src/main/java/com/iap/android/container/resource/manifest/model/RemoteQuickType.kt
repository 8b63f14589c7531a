/*
 * Resource kinds getRemoteQuickType reports as not fully disabled.
 */
package com.iap.android.container.resource.manifest.model

enum class RemoteQuickType(val value: String) {
    NONE("none"),
    HTML("html"),
    WEB_ASSETS("webAssets"),
    ALL("all"),
}
