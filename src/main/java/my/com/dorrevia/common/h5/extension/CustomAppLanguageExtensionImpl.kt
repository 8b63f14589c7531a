/*
 * Tells the mini-program container which locale to use by mapping the app's stored language type
 * to a tag: MY to ms-MY, CN to zh-CN, and anything else to en-US.
 */
package my.com.dorrevia.common.h5.extension

import com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

class CustomAppLanguageExtensionImpl : GriverAppLanguageExtension {

    override fun getAppLanguage(): String =
        TNGLanguageStoreManager.currentLanguageType.run {
            when (this) {
                TNGLanguageEnumType.MY -> "ms-MY"
                TNGLanguageEnumType.CN -> "zh-CN"
                else -> "en-US"
            }
        }
}
