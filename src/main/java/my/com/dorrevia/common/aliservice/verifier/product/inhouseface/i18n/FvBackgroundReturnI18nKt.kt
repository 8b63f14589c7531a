/*
 * Provides the background-return strings to Compose, falling back to FvBackgroundReturnI18n when
 * none is provided.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

internal val LocalFvBackgroundReturnI18N =
    compositionLocalOf<IFvBackgroundReturnI18n> { FvBackgroundReturnI18n() }
