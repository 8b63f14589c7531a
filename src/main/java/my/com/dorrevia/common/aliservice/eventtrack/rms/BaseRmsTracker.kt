package my.com.dorrevia.common.aliservice.eventtrack.rms

/**
 * base interface for rms tracker
 * handle should log
 */
internal interface BaseRmsTracker {
    /**
     * By default every module is logged; a tracker overrides this to drop events per module.
     */
    fun shouldLog(module: String?): Boolean {
        return true
    }
}
