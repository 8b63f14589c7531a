package my.com.dorrevia.ewallet.utils

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.SensitiveEventTracker

/**
 * The legacy gateway's sensitive-data events (ApiManager's listeners and interceptor), reported
 * as the common SensitiveEventTracker reports them.
 */
object SensitveEventTracker {

    object Events {
        private const val SPM_SENSITIVE_MODE = "SENSITIVE_MODE"

        /** The gateway answered that the cached public key expired (status "A2"). */
        @JvmStatic
        fun reportExpiredPublicKeyQuery() {
            SensitiveEventTracker.onPublicKeyExpired()
        }

        /** The gateway put the request into risk (sensitive) mode. */
        @JvmStatic
        fun trackSensitiveMode() {
            EventTrack.behaviour(SPM_SENSITIVE_MODE, SensitiveEventTracker.bizType)
        }
    }
}
