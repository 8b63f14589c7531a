/*
 * Exposes a composition local that falls back to a new FvTooManyAttemptsI18n when no provider sets
 * one.
 */
@file:JvmName("FvTooManyAttemptsI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

val LocalFvTooManyAttemptsI18N =
    compositionLocalOf<IFvTooManyAttemptsI18n> { FvTooManyAttemptsI18n() }
