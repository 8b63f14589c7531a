/*
 * Stores the SDK-wide setup from the host app. initSdk hands the translation provider to
 * Translation and fills networkErrorValidator, using DefaultNetworkErrorValidator when null is
 * passed.
 */
package my.com.dorrevia.uikit_v2.common.utils

import my.com.dorrevia.uikit_v2.common.modal.DefaultNetworkErrorValidator
import my.com.dorrevia.uikit_v2.common.modal.INetworkErrorValidator
import my.com.dorrevia.uikit_v2.util.translation.Translation
import my.com.dorrevia.uikit_v2.util.translation.TranslationProvider

/**
 * @Description:UikitV2 初始化参数Api
 */
object UikitV2Init {

  // 网络错误提示接口
  internal lateinit var networkErrorValidator: INetworkErrorValidator

  /**
   * 初始化翻译引擎和网络错误接口
   * @param translationProvider TranslationProvider
   * @param networkErrorValidator INetworkErrorValidator，为空时使用默认实现
   */
  fun initSdk(
    translationProvider: TranslationProvider,
    networkErrorValidator: INetworkErrorValidator?
  ) {
    Translation.setUiComponentTranslationEngine(translationProvider)
    // networkErrorValidator is lateinit, so reading it before initSdk runs throws
    // UninitializedPropertyAccessException.
    this.networkErrorValidator = networkErrorValidator ?: DefaultNetworkErrorValidator()
  }

}
