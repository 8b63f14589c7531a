/*
 * Hands the four supplied implementations to the utility singletons in one registration call.
 */
package my.com.dorrevia.common.init

import my.com.dorrevia.common.utility.DeeplinkUtility
import my.com.dorrevia.common.utility.RemoteConfigUtility
import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.common.utility.TranslationUtility

object NearMeConfigCenter {

    fun registerConfig(
        remoteConfig: IRemoteConfig,
        deeplinkHandler: IDeeplinkHandler,
        translation: ITranslation,
        tracker: ITracker
    ) {
        RemoteConfigUtility.remoteConfig = remoteConfig
        DeeplinkUtility.deeplinkHandler = deeplinkHandler
        // Translation is passed through a setter method, while the other three are assigned as
        // properties.
        TranslationUtility.setTranslationEngine(translation)
        TrackerUtility.tracker = tracker
    }
}
