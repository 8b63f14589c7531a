package my.com.dorrevia.user.view

/**
 * Implemented by the activity that hosts the app-protection warning sheet; the sheet reports the
 * user's choice to it.
 */
interface OnUserAppProtectionActionHost {
    fun onUserActionAgree()

    fun onUserActionReject()
}
