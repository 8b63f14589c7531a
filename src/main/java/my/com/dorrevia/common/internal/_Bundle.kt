/*
 * Reads typed Parcelable and Serializable values from a Bundle, using the class-taking getters on
 * Android 13 and later; the older path's safe cast yields null instead of throwing when the stored
 * value has another type.
 */
package my.com.dorrevia.common.internal

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import my.com.dorrevia.common.util.isAtLeastTiramisu

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = if (isAtLeastTiramisu()) {
    getParcelable(key, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelable<Parcelable>(key) as? T
}

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = if (isAtLeastTiramisu()) {
    getSerializable(key, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getSerializable(key) as? T
}
