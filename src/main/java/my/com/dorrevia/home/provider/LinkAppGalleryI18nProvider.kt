/*
 * Supplies store-link landing texts for the abstract provider it extends, handing translate or
 * setStrInMultilingual a multilingual key paired with an R.string resource.
 */
package my.com.dorrevia.home.provider

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class LinkAppGalleryI18nProvider : AbsLinkAppStoreI18nProvider() {
    /**
     * A getter, not a stored value, so translate runs again on every read.
     */
    override val content: String
        get() = translate("homepage.service.landing.content.appgallery", R.string.link_to_store_content_app_gallery)

    override fun setTitle(view: View) {
        view.setStrInMultilingual("homepage.service.landing.title.appgallery", R.string.link_to_store_title_app_gallery)
    }

    override fun setButton(view: View) {
        view.setStrInMultilingual("homepage.service.landing.btn.appgallery", R.string.link_to_store_btn_app_gallery)
    }
}
