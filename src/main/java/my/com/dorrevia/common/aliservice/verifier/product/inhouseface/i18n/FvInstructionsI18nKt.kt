/*
 * Supplies IFvInstructionsI18n texts to composables through a CompositionLocal; Java sees it under
 * FvInstructionsI18nKt.
 */
@file:JvmName("FvInstructionsI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import androidx.compose.runtime.compositionLocalOf

/**
 * With no provider above it, reads fall back to a FvInstructionsI18n instance.
 */
val LocalFvInstructionsI18N = compositionLocalOf<IFvInstructionsI18n> { FvInstructionsI18n() }
