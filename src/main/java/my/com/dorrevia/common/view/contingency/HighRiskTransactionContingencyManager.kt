package my.com.dorrevia.common.view.contingency

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.DefaultMultiLangListener
import my.com.dorrevia.common.view.BaseActivity

/**
 * The page shown when a transaction is held for its risk: the contingency picture, the high-risk
 * title and a message whose links open in the web container, and a close button.
 */
class HighRiskTransactionContingencyManager : ISingleImgPageManager {

    override fun setImg(view: ImageView) {
        view.setImageResource(R.drawable.common_img_contingency)
    }

    override fun setTitle(view: TextView) {
        view.setStrInMultilingual("highrisktransaction.contingency.title", R.string.high_risk_transaction_contingency_title)
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        view.text = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.client.context,
            translate("highrisktransaction.contingency.subtitle", R.string.high_risk_transaction_contingency_subtitle),
            DefaultMultiLangListener(act)
        )
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setButton(view: View, act: BaseActivity) {
        view.setStrInMultilingual("highrisktransaction.contingency.btn.close", R.string.common_btn_close)
    }
}
