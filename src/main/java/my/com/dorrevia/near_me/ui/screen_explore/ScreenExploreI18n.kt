/*
 * Supplies the explore screen's user-facing texts: each method passes a fixed translation key and
 * a matching Android string resource id to translate and returns its result. The class keeps no
 * state and caches nothing, so every call runs the lookup again.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

/**
 * The key string, not the method name, decides which text is looked up, so changing a key changes
 * which entry is read. Texts come in groups for area not supported, general error, no internet,
 * rate limit, overseas and limited voucher, each with a title and message and some with a CTA
 * text.
 */
class ScreenExploreI18n {

  fun areaNotSupportedCtaText(): String {
    return translate("nearme.explore.area.not.supported.cta.text", R.string.explore_area_not_supported_cta_text)
  }
  fun areaNotSupportedMessage(): String {
    return translate("nearme.explore.area.not.supported.message", R.string.explore_area_not_supported_message)
  }
  fun areaNotSupportedTitle(): String {
    return translate("nearme.explore.area.not.supported.title", R.string.explore_area_not_supported_title)
  }
  fun errorGeneralMessage(): String {
    return translate("nearme.explore.error.general.message", R.string.explore_error_general_message)
  }
  fun errorGeneralTitle(): String {
    return translate("nearme.explore.error.general.title", R.string.explore_error_general_title)
  }
  fun errorNoInternetMessage(): String {
    return translate("nearme.explore.error.nointernet.message", R.string.explore_error_nointernet_message)
  }
  fun errorNoInternetTitle(): String {
    return translate("nearme.explore.error.nointernet.title", R.string.explore_error_nointernet_title)
  }
  /**
   * The method names say RateLimit, but the key and resource id spell it ratelimite; keep that
   * spelling so the lookup still matches.
   */
  fun errorRateLimitMessage(): String {
    return translate("nearme.explore.error.ratelimite.message", R.string.explore_error_ratelimite_message)
  }
  fun errorRateLimitTitle(): String {
    return translate("nearme.explore.error.ratelimite.title", R.string.explore_error_ratelimite_title)
  }
  fun exploreShopsTitle(): String {
    return translate("nearme.explore.shops.title", R.string.explore_shops_title)
  }
  fun exploreShopsViewMore(): String {
    return translate("nearme.explore.shops.viewmore", R.string.explore_shops_viewmore)
  }
  /**
   * Unlike the other keys, which start with nearme.explore, this one sits under
   * merchant.near_me.shops.
   */
  fun goYangBannerText(): String {
    return translate("merchant.near_me.shops.goyang_guide.banner_content", R.string.explore_goyang_banner_text)
  }
  /**
   * Callers must use this method name, oversearsCtaText, exactly as it is spelled.
   */
  fun oversearsCtaText(): String {
    return translate("nearme.explore.overseas.cta.text", R.string.explore_overseas_cta_text)
  }
  fun overseasMessage(): String {
    return translate("nearme.explore.overseas.message", R.string.explore_overseas_message)
  }
  fun overseasTitle(): String {
    return translate("nearme.explore.overseas.title", R.string.explore_overseas_title)
  }
  fun voucherLimitedCtaText(): String {
    return translate("nearme.explore.voucher.limited.cta.text", R.string.explore_voucher_limited_cta_text)
  }
  fun voucherLimitedMessage(): String {
    return translate("nearme.explore.voucher.limited.message", R.string.explore_voucher_limited_message)
  }
  fun voucherLimitedTitle(): String {
    return translate("nearme.explore.voucher.limited.title", R.string.explore_voucher_limited_title)
  }
}
