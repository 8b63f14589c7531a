/*
 * Exposes a composition local whose default, used when no provider is in scope, is a fresh
 * FvRejectLivenessI18n.
 */
@file:JvmName("FvRejectLivenessI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

val LocalFvRejectLivenessI18N = compositionLocalOf<IFvRejectLivenessI18n> { FvRejectLivenessI18n() }
