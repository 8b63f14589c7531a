/*
 * Holds the Play Store package name used by LinkAppStoreHelper.playStoreEnable.
 */
package my.com.dorrevia.home.services.model

public const val googlePlayPackageName = "com.android.vending"
