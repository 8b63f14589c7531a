package my.com.dorrevia.user.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.createFaceVerificationFailTracker
import my.com.dorrevia.user.multilang.FaceVerificationFailMultiLangProvider

/**
 * The page shown when a face capture fails, opened for a result by the page that ran the capture:
 * retry answers RESULT_OK (that page captures again), need help opens the FAQ, exit (and back)
 * answers RESULT_CANCELED.
 */
@AndroidEntryPoint
class UserFaceVerificationFailActivity : Hilt_UserFaceVerificationFailActivity() {

    @Inject
    lateinit var provider: FaceVerificationFailMultiLangProvider

    private val tracker = createFaceVerificationFailTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_face_verification_fail)
        pageTrackerObserver.add(tracker)
        provider.setTitle(findViewById(R.id.tv_face_verification_fail_title))
        provider.setSubTitle(findViewById(R.id.tv_face_verification_fail_subtitle))
        val retry = findViewById<View>(R.id.btn_face_verification_fail_retry)
        provider.setButtonPositive(retry)
        retry.setOnClickListener {
            tracker.onRetryBtnClick()
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<View>(R.id.iv_face_verification_fail_need_help).setOnClickListener {
            tracker.onNeedHelpBtnClick()
            PelnevanUtils.openUrl(this, AppUrls.FAQ_URL)
        }
        findViewById<View>(R.id.iv_face_verification_fail_exit).setOnClickListener {
            tracker.onExitBtnClick()
            finish()
        }
    }
}
