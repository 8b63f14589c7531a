/*
 * Routes key translation through one provider held in a file-level lateinit field, so
 * setTranslationProvider must run before any translate overload.
 */
@file:JvmName("TranslationKt")

package my.com.dorrevia.plugin_service_provider.common.utils

import androidx.annotation.StringRes
import my.com.dorrevia.plugin_service_provider.common.IServiceProviderTranslationProvider

private lateinit var translationProvider: IServiceProviderTranslationProvider


fun setTranslationProvider(provider: IServiceProviderTranslationProvider) {
    translationProvider = provider
}

fun String.translate(default: String): String = translationProvider.getTranslatedString(this, default) ?: default

/**
 * Falls back to an empty string when the provider returns null, unlike the other overloads.
 */
fun String.translate(@StringRes resId: Int): String = translationProvider.getTranslatedString(this, resId) ?: ""

fun String.translate(default: String, placeholder: List<String>): String = translationProvider.getTranslatedString(this, default, placeholder) ?: default
