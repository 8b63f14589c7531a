@file:JvmName("IMobileInfoStorageKt")

package my.com.dorrevia.member

import my.com.dorrevia.common.component.provider

/**
 * Top-level accessor, so Java callers can reach the provider through IMobileInfoStorageKt.
 */
fun provideIMobileInfoStorage(): IMobileInfoStorage = provider<IMobileInfoStorage>()

/** The accessor form some Kotlin callers use. */
fun IMobileInfoStorage.getMobileInfo(): IMobileInfo = mobileInfo
