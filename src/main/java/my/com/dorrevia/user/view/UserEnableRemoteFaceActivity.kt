package my.com.dorrevia.user.view

import dagger.hilt.android.AndroidEntryPoint

/**
 * The page that enables face verification for an auth group (INTENT_AUTH_GROUP_FOR_ENABLE_REMOTE_FACE).
 * Its screen code is not in the tree; this holds what the code around it injects and calls.
 */
@AndroidEntryPoint
class UserEnableRemoteFaceActivity : Hilt_UserEnableRemoteFaceActivity() {
}
