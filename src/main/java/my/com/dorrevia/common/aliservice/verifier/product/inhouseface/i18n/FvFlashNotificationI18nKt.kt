/*
 * Composition local for the flash-notification texts; any read with no provider in scope creates a
 * fresh FvFlashNotificationI18n.
 */
@file:JvmName("FvFlashNotificationI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

val LocalFvFlashNotificationI18N =
    compositionLocalOf<IFvFlashNotificationI18n> {
        FvFlashNotificationI18n()
    }
