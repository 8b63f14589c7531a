/*
 * Compose local whose default, used when nothing is provided, is a translate-backed
 * FvRejectFaceMatchI18n.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

@Suppress("JdocMissingOrThrows")
internal val LocalFvRejectFaceMatchI18N = compositionLocalOf<IFvRejectFaceMatchI18n> { FvRejectFaceMatchI18n() }
