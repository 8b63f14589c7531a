/*
 * Entry point for update-popup checks. The first getInstance call creates one UpdateFacadeImpl,
 * and later calls reuse it.
 */
package my.com.dorrevia.update

import android.app.Activity

interface IUpdateFacade {

    companion object {

        @JvmStatic
        fun getInstance(): IUpdateFacade {
            return sInstance ?: run {
                UpdateFacadeImpl().also { sInstance = it }
            }
        }

        /**
         * These are the values passed as lifecycleEvent, and ShowTargetConditionMatcher compares
         * them with the configured target event.
         */
        const val LIFECYCLE_CREATE = "create"
        const val LIFECYCLE_RESUME = "resume"

        private var sInstance: IUpdateFacade? = null

    }

    fun checkUpdate(activity: Activity, lifecycleEvent: String): Boolean

}
