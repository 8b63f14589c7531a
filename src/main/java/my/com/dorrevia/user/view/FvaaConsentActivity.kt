/*
 * Builds the consent page from FvaaConsentPageI18n and reports the user's choice only through the
 * activity result. Confirm sets RESULT_OK before finishing. Cancel finishes without setting a
 * result, so the caller receives the default RESULT_CANCELED. Both buttons also report the click
 * to the page tracker.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.FvaaConsentPageTracker
import my.com.dorrevia.user.databinding.UserActivityFvaaConsentBinding
import my.com.dorrevia.user.multilang.FvaaConsentPageI18n

/**
 * The face-verification consent page of account recovery, opened for a result
 * (UserRouter.navigateToFvaaConsentForResult): "use face verification" answers RESULT_OK, which
 * BaseRecoverEntryActivity takes as the consent to enrol; "no thanks" closes it unanswered.
 */
class FvaaConsentActivity : BaseActivity() {

    private val binding by lazy { UserActivityFvaaConsentBinding.inflate(layoutInflater) }
    private val i18n = FvaaConsentPageI18n()
    private val tracker = FvaaConsentPageTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        binding.imageTipsView.setUp(i18n.title, i18n.content, R.drawable.user_ic_link_device)
        binding.tvBrightlyTips.text = i18n.brightlyTip
        binding.tvTerms.text = i18n.getTnc(this, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                // Here this is the span listener, so url is the listener's own property, not a
                // property of the activity.
                WebViewMicroApp.splicingContainerTitleColorParameters(this@FvaaConsentActivity, this.url)
            }
        })
        // Without a movement method like this one, the clickable spans in the terms text receive
        // no taps.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.btnConfirm.text = i18n.btnUseFace
        ViewUtils.onThrottleClick(binding.btnConfirm) {
            tracker.onUseFaceClick()
            // Must be set before finish so the caller receives OK rather than the default cancel.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btnCancel.text = i18n.btnNoThanks
        ViewUtils.onThrottleClick(binding.btnCancel) {
            tracker.onNoThanksClick()
            finish()
        }
    }
}
