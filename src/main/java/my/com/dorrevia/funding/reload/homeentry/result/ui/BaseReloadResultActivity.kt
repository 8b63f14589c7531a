package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel

/**
 * Base of the reload result pages: each page shows one kind of [AbsResultModel], handed to it in
 * the intent by [launch].
 */
abstract class BaseReloadResultActivity<T : AbsResultModel> : BaseActivity() {

    /** The result this page shows, as [launch] put it in the intent. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected val resultModel: T by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<AbsResultModel>(EXTRA_RESULT_MODEL) as T
    }

    companion object {
        const val EXTRA_RESULT_MODEL = "resultModel"

        /**
         * Opens the result page for the model. Only the success page is in the tree; the failure,
         * pending and risk-reject pages are not, so those results are only logged.
         */
        @JvmStatic
        fun launch(activity: Activity, resultModel: AbsResultModel) {
            when (resultModel) {
                is AbsResultModel.SuccessModel -> activity.startActivity(
                    Intent(activity, ReloadSuccessActivity::class.java)
                        .putExtra(EXTRA_RESULT_MODEL, resultModel)
                )
                else -> LogUtils.w("No reload result page for ${resultModel.javaClass.simpleName}")
            }
        }
    }
}
