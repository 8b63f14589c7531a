/*
 * Compose local whose default, used when nothing is provided, is a translate-backed
 * FvIndividualTimeoutI18n.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

@Suppress("JdocMissingOrThrows")
internal val LocalFvIndividualTimeoutI18N = compositionLocalOf<IFvIndividualTimeoutI18n> { FvIndividualTimeoutI18n() }
