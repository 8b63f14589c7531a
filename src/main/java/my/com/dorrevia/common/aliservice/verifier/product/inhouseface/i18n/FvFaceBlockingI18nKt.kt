/*
 * Composition local for the face-block dialog texts; a read with no provider gets a new
 * FvFaceBlockingI18n.
 */
@file:JvmName("FvFaceBlockingI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

val LocalInHouseFaceFaceBlockingDialogI18n =
    compositionLocalOf<IFvFaceBlockingI18n> {
        FvFaceBlockingI18n()
    }
