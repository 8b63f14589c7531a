/*
 * Defines the lookup keys for the translated text of the store landing screen. Title, content and
 * primary button keys come in a Play Store and an App Gallery form, while the subtitle, highlight,
 * later button and setup keys have one form each.
 */
package my.com.dorrevia.home.provider

/**
 * Describe:国际化 key
 *
 */

// 设置标题
const val HOMEPAGE_SERVICE_LANDING_TITLE_PLAY_STORE = "homepage.service.landing.title.playstore"
/**
 * LinkPlayStoreI18nProvider uses only the Play Store form of each pair.
 */
const val HOMEPAGE_SERVICE_LANDING_TITLE_APP_GALLERY = "homepage.service.landing.title.appgallery"
// 设置副标题
const val HOMEPAGE_SERVICE_LANDING_SUBTITLE = "homepage.service.landing.subtitle"
// 设置高亮字体
const val HOMEPAGE_SERVICE_LANDING_HIGHLIGHT = "homepage.service.landing.highlight"
// 设置内容
const val HOMEPAGE_SERVICE_LANDING_CONTENT_PLAY_STORE = "homepage.service.landing.content.playstore"
const val HOMEPAGE_SERVICE_LANDING_CONTENT_APP_GALLERY = "homepage.service.landing.content.appgallery"
// 设置按钮
const val HOMEPAGE_SERVICE_LANDING_BTN_PLAY_STORE = "homepage.service.landing.btn.playstore"
const val HOMEPAGE_SERVICE_LANDING_BTN_APP_GALLERY = "homepage.service.landing.btn.appgallery"
/**
 * Unlike the button keys above, this one has no per-store variant.
 */
const val HOMEPAGE_SERVICE_LANDING_BTN_LATER = "homepage.service.landing.btn.later"
//设置
const val HOMEPAGE_SERVICE_LANDING_SETUP = "homepage.service.landing.setup"
