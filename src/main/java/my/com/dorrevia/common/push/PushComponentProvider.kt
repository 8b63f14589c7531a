/*
 * Hand-wired provider for the push module in which every method constructs a new object on each
 * call. providerGmsPushManager builds a GmsPushManager from a caller-supplied wrapper, tracker and
 * service, and creates the storage itself.
 */
package my.com.dorrevia.common.push

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.push.rpc.IPush
import my.com.dorrevia.common.push.rpc.IPushImpl
import my.com.dorrevia.common.push.sdkwraper.GmsWrapper
import my.com.dorrevia.common.push.sdkwraper.HmsWrapper
import my.com.dorrevia.member.ILoginStorage

object PushComponentProvider {

    fun providerGmsPushManagerFactory(): IPushTokenManagerFactory {
        return GmsPushTokenManagerFactory()
    }

    fun providerIPush(): IPush {
        return IPushImpl()
    }

    fun providerTracker(): PushTracker {
        return PushTracker()
    }

    fun providerIPushStorage(): IPushStorage {
        // Each call pairs the ILoginStorage from provider with the default shared preferences of
        // the client context in a fresh PushStorage.
        val loginStore = provider(ILoginStorage::class.java)
        val sp = SharedPreferencesFactory.getDefault(ClientHelper.getClient().context)
        return PushStorage(loginStore, sp)
    }

    fun providerGmsWrapper(): GmsWrapper {
        return GmsWrapper()
    }

    fun providerHmsWrapper(): HmsWrapper {
        return HmsWrapper()
    }

    fun providerGmsPushManager(wrapper: GmsWrapper, tracker: PushTracker, service: IPush): AbsPushManager {
        // Storage is not passed in but built here on every call through providerIPushStorage.
        return GmsPushManager(wrapper, tracker, service, providerIPushStorage())
    }
}
