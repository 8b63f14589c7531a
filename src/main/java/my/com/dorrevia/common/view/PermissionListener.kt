package my.com.dorrevia.common.view

interface PermissionListener {

    /**
     * What to do if all permissions are granted
     */
    fun onAllGranted()

    /**
     * What to do if occurs one or more permissions denied
     */
    @Suppress("DEPRECATION")
    @Deprecated("Will be removed soon! Use granted/denied/temporaryDenied/permanentDenied methods instead",
        level = DeprecationLevel.HIDDEN)
    /**
     * Because this is HIDDEN, Kotlin callers cannot override or call it, and the helper handles
     * the old three-array callback.
     */
    fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
        PermissionListenerHelper.onDeniedOccur(this, granted, denied, permanentDenied)
    }


}
