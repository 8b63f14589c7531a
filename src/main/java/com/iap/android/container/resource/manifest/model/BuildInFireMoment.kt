/*
 * App lifecycle moments whose value strings key ManifestPreloadConfig's fireMomentConfig map.
 */
package com.iap.android.container.resource.manifest.model

enum class BuildInFireMoment(var value: String) {
    AppInBackground("appInBackground"),
    AppInActive("appInActive"),
}
