/*
 * Compose local whose default, used when nothing is provided, is a translate-backed
 * FvLeaveConfirmationI18n.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

@Suppress("JdocMissingOrThrows")
internal val LocalFvLeaveConfirmationI18N = compositionLocalOf<IFvLeaveConfirmationI18n> { FvLeaveConfirmationI18n() }
