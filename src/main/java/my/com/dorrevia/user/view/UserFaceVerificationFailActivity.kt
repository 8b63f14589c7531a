package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.config.createFaceVerificationFailTracker
import my.com.dorrevia.user.multilang.FaceVerificationFailMultiLangProvider

/**
 * The page shown when a face enrolment fails. Its screen code is not in the tree; this holds what
 * the component injects and joins the page's tracker.
 */
@AndroidEntryPoint
class UserFaceVerificationFailActivity : Hilt_UserFaceVerificationFailActivity() {

    @Inject
    lateinit var provider: FaceVerificationFailMultiLangProvider

    private val tracker = createFaceVerificationFailTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(tracker)
    }
}
