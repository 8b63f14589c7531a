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
    @Deprecated("Will be removed soon! Use granted/denied/temporaryDenied/permanentDenied methods instead")
    /**
     * Every listener of this version implements it; RuntimePermissions calls it with the three
     * arrays of the request's outcome.
     */
    fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>)


}
