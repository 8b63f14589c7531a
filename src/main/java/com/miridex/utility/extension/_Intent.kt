/*
 * Helpers that read Parcelable and Serializable extras from an Intent or Bundle. On API 33
 * (Tiramisu) and later they use the class-typed getters, and before that the deprecated untyped
 * getters. The older path casts with as?, so a value of another type yields null instead of
 * throwing. The functions are inline with reified T so that T::class.java is available.
 */
package com.miridex.utility.extension

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ChecksSdkIntAtLeast
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.getParcelableList(key: String): ArrayList<T>? {
    return if (isAtLeastTiramisu()) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableArrayListExtra<T>(key)
    }
}

/**
 * The annotation lets lint treat branches on this call as API-level checks.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

inline fun <reified T : Parcelable?> Intent.parcelable(key: String): T? {
    return if (isAtLeastTiramisu()) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableExtra<Parcelable>(key) as? T
    }
}

inline fun <reified T : Serializable?> Intent.serializable(key: String): T? {
    return if (isAtLeastTiramisu()) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }
}

inline fun <reified T : Serializable?> Bundle.serializableBundle(key: String): T? {
    return if (isAtLeastTiramisu()) {
        getSerializable(
            key, T::class.java
        )
    } else {
        @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}
