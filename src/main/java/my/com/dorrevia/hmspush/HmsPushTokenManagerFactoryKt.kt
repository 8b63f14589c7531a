/*
 * Top-level functions that build a new HmsPushManager or HmsPushTokenWrapper on each call. JvmName
 * fixes the class name that Java callers see.
 */
@file:JvmName("HmsPushTokenManagerFactoryKt")

package my.com.dorrevia.hmspush

import my.com.dorrevia.common.push.IPushStorage
import my.com.dorrevia.common.push.PushTracker
import my.com.dorrevia.common.push.rpc.IPush

fun providerHmsPushManager(
    wrapper: HmsPushTokenWrapper,
    tracker: PushTracker,
    service: IPush,
    storage: IPushStorage
): HmsPushManager {
    return HmsPushManager(wrapper, tracker, service, storage)
}


fun providerHmsPushTokenWrapper(): HmsPushTokenWrapper {
    return HmsPushTokenWrapper()
}
