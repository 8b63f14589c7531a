/*
 * Fills a single-image error page for BizTrader enrolment. It puts the given title and message
 * into the text views through the multilingual store, sets the close button's text from a
 * multilingual key and shows the image resource.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager
import my.com.dorrevia.funding.R

/**
 * imageRes defaults to the enrolment error drawable; title and message must always be given.
 */
class EnrollErrorPageManager(@DrawableRes val imageRes: Int = R.drawable.fund_biz_trader_enroll_error, val title: String, val message: String) : ISingleImgPageManager {

    override fun setTitle(view: TextView) {
        TNGLanguageStoreManager.setMultilingualInView(view, this.title)
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        TNGLanguageStoreManager.setMultilingualInView(view, message)
    }

    override fun setButton(view: View, act: BaseActivity) {
        // Button text comes from the key "biztrader.error.button.close", with R.string.fund_close
        // passed alongside it.
        view.setStrInMultilingual("biztrader.error.button.close", R.string.fund_close)
    }

    override fun setImg(view: ImageView) {
        view.setImageResource(imageRes)
    }
}
