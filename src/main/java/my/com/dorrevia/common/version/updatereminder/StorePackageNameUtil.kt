package my.com.dorrevia.common.version.updatereminder

import my.com.dorrevia.common.internal.isPackageInstalled

object StorePackageNameUtil {

    private const val GOOGLE_PLAY_STORE = "com.android.vending"
    private const val HUAWEI_APP_GALLERY = "com.huawei.appmarket"
    private const val VIVO_APP_STORE = "com.vivo.appstore"

    // Check if the store is installed
    private fun isStoreAvailable(packageName: String): Boolean {
        // A non-null result from isPackageInstalled counts as installed.
        return packageName.isPackageInstalled() != null
    }

    // Get the package name of the app store with priority
    val storePackageName: String
        get() = when {
            isStoreAvailable(GOOGLE_PLAY_STORE) -> GOOGLE_PLAY_STORE
            isStoreAvailable(HUAWEI_APP_GALLERY) -> HUAWEI_APP_GALLERY
            isStoreAvailable(VIVO_APP_STORE) -> VIVO_APP_STORE
            else -> ""
        }
}
