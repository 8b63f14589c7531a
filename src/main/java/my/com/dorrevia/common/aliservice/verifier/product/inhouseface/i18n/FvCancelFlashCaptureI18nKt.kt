/*
 * Composition local giving composables the cancel-flash-capture texts; with no provider, a read
 * gets a new FvCancelFlashCaptureI18n.
 */
@file:JvmName("FvCancelFlashCaptureI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

val LocalFvCancelFlashCaptureI18N = compositionLocalOf<IFvCancelFlashCaptureI18n> {
    FvCancelFlashCaptureI18n()
}
