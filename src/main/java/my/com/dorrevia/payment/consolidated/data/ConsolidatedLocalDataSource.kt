package my.com.dorrevia.payment.consolidated.data

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

/**
 * What the consolidated page keeps on the device for the logged-in user: whether the KTMB
 * scan-in/scan-out terms were read. Cleared at logout.
 */
class ConsolidatedLocalDataSource @Inject constructor() {

    var isKtmbTncRead: Boolean
        get() = KeyValueStore.getBoolean(KEY_KTMB_TNC_READ, false)
        set(value) {
            KeyValueStore.putBoolean(KEY_KTMB_TNC_READ, value)
        }

    fun clear() {
        KeyValueStore.remove(KEY_KTMB_TNC_READ)
    }

    private companion object {
        const val KEY_KTMB_TNC_READ = "CONSOLIDATED_KTMB_TNC_READ"
    }
}
