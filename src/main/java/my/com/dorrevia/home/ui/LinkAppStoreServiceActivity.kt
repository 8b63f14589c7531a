package my.com.dorrevia.home.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.home.R
import my.com.dorrevia.home.services.model.LinkAppStoreHelper

/**
 * The landing page of the "link your app store" tile: what linking the store's payment method
 * gives, with a button to the store and one to leave it for later. Texts and banner come from the
 * store LinkAppStoreHelper picked.
 */
class LinkAppStoreServiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity_link_app_store)
        val i18n = LinkAppStoreHelper.getI18nProvider()
        findViewById<ImageView>(R.id.iv_link_app_store_banner).setImageResource(LinkAppStoreHelper.getDefaultBanner())
        i18n.setTitle(findViewById(R.id.tv_link_app_store_title))
        i18n.setSubTitle(findViewById(R.id.tv_link_app_store_sub_title))
        i18n.setHighLight(findViewById(R.id.tv_link_app_store_high_light))
        i18n.setSetup(findViewById(R.id.tv_link_app_store_setup))
        findViewById<TextView>(R.id.tv_link_app_store_content).text = i18n.content
        val button = findViewById<TextView>(R.id.btn_link_app_store)
        i18n.setButton(button)
        button.setOnClickListener {
            LinkAppStoreHelper.navigateToAppStore(this)
            finish()
        }
        val later = findViewById<TextView>(R.id.btn_link_app_store_later)
        i18n.setLater(later)
        later.setOnClickListener {
            LinkAppStoreHelper.onLaterClick(this)
            finish()
        }
        LinkAppStoreHelper.onShowLandingPage(this)
    }
}
