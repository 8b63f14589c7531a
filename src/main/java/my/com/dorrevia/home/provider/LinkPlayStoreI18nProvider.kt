/*
 * Supplies the Play Store wording of the landing screen by overriding the members of
 * AbsLinkAppStoreI18nProvider, pairing each Play Store key with a bundled string resource.
 */
package my.com.dorrevia.home.provider

import android.view.View

import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class LinkPlayStoreI18nProvider : AbsLinkAppStoreI18nProvider() {

    /**
     * A getter with no backing field, so translate runs again on every read.
     */
    override val content: String get() {
        return translate(HOMEPAGE_SERVICE_LANDING_CONTENT_PLAY_STORE,
            R.string.link_to_store_content_play_store)
    }

    /**
     * Writes straight into the given view instead of returning a string, as the title setter also
     * does.
     */
    override fun setButton(view: View) {
        setStrInMultilingual(view,
            HOMEPAGE_SERVICE_LANDING_BTN_PLAY_STORE,
            R.string.link_to_store_btn_play_store)
    }

    override fun setTitle(view: View) {
        setStrInMultilingual(view,
            HOMEPAGE_SERVICE_LANDING_TITLE_PLAY_STORE,
            R.string.link_to_store_title_play_store)
    }

}
