package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.app.Activity
import android.content.Intent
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

        /** Opens the result page for the model: success, failure, pending or risk reject. */
        @JvmStatic
        fun launch(activity: Activity, resultModel: AbsResultModel) {
            val page = when (resultModel) {
                is AbsResultModel.SuccessModel -> ReloadSuccessActivity::class.java
                is AbsResultModel.FailureModel -> ReloadFailureActivity::class.java
                is AbsResultModel.PendingModel -> ReloadPendingActivity::class.java
                is AbsResultModel.RiskRejectModel -> ReloadRiskRejectActivity::class.java
            }
            activity.startActivity(Intent(activity, page).putExtra(EXTRA_RESULT_MODEL, resultModel))
        }
    }
}
