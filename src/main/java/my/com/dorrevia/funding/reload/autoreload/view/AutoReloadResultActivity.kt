/*
 * Shows the outcome of saving an auto reload setting, read from the intent that one of the two
 * launchers built. The success flag chooses the image, title, message and button text. The terms
 * text and the close-only button are set for both outcomes. A missing flag is read as false, so
 * the page falls back to the failure layout. A missing threshold becomes an empty string in the
 * success message.
 */
package my.com.dorrevia.funding.reload.autoreload.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityAutoReloadResultBinding
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadResultMultiLanguageProvider

/**
 * Result page of saving an auto reload setting, opened by AutoReloadSettingFragment: success
 * ([showSuccessResult], with the threshold the user set, in RM) or failure ([showFailResult]).
 * The button only closes the page.
 */
class AutoReloadResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SUCCESS = "isSuccess"
        private const val EXTRA_THRESHOLD = "threshold"

        /**
         * The threshold arrives as an already formatted string, and this page inserts it into the
         * message as is.
         */
        fun showSuccessResult(activity: Activity, threshold: String) {
            activity.startActivity(
                Intent(activity, AutoReloadResultActivity::class.java)
                    .putExtra(EXTRA_SUCCESS, true)
                    .putExtra(EXTRA_THRESHOLD, threshold)
            )
        }

        fun showFailResult(activity: Activity) {
            activity.startActivity(
                Intent(activity, AutoReloadResultActivity::class.java)
                    .putExtra(EXTRA_SUCCESS, false)
            )
        }
    }

    private val binding by lazy { FundActivityAutoReloadResultBinding.inflate(layoutInflater) }
    private val multiLangProvider = AutoReloadResultMultiLanguageProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Defaults to false, so an intent without the flag shows the failure content.
        if (intent.getBooleanExtra(EXTRA_SUCCESS, false)) {
            binding.resultImage.setImageResource(R.drawable.common_tick_circle_success)
            binding.resultTitle.text = multiLangProvider.getSuccessResultTitle()
            binding.resultInfo.text =
                multiLangProvider.getSuccessMessage(intent.getStringExtra(EXTRA_THRESHOLD).orEmpty())
            binding.doneButton.text = multiLangProvider.getDone()
        } else {
            binding.resultImage.setImageResource(R.drawable.fund_ic_error_reload_unsuccessful)
            binding.resultTitle.text = multiLangProvider.getFailResultTitle()
            binding.resultInfo.text = multiLangProvider.getFailResultInfo()
            binding.doneButton.text = multiLangProvider.getClose()
        }
        // The terms text is written the same way for both outcomes.
        multiLangProvider.setTncText(binding.resultTnc)
        binding.doneButton.onThrottleClick { finish() }
    }
}
