package com.alipay.plus.android.asap.base.common.config

/**
 * May return null when no language code is available.
 */
interface IFetchLanguage {

    /**
     * Get the languageCode
     *
     * @return languageCode
     */
    fun fetchLanguageCode(): String?
}
