package my.com.dorrevia.user.view

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.config.UserAccountDeactivatedTracker
import my.com.dorrevia.user.multilang.UserAccountDeactivedI18n

/**
 * The page shown for a deactivated (kill-switched) account.
 * Its screen code is not in the tree; this holds what the code around it injects and calls.
 */
@AndroidEntryPoint
class UserAccountDeactivatedActivity : Hilt_UserAccountDeactivatedActivity() {

    @Inject
    lateinit var i18n: UserAccountDeactivedI18n

    @Inject
    lateinit var tracker: UserAccountDeactivatedTracker
}
