package my.com.dorrevia.common.view.contingency

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.util.DefaultMultiLangListener
import my.com.dorrevia.common.view.BaseActivity

/**
 * The common risk-reject page: the shared risk-reject title and message (its links open in the web
 * container) and a close button.
 */
class DefaultRiskRejectManager : ISingleImgPageManager {

    override fun setImg(view: ImageView) {
        view.setImageResource(R.drawable.common_img_eligibility)
    }

    override fun setTitle(view: TextView) {
        CommonMultiLangProvider().setCommonRJTitle(view)
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        CommonMultiLangProvider().setCommonRJMsg(view, DefaultMultiLangListener(act))
    }

    override fun setButton(view: View, act: BaseActivity) {
        view.setStrInMultilingual("base.common.result.riskReject.close", R.string.common_btn_close)
    }
}
