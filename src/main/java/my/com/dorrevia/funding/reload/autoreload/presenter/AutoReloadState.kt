/*
 * Screen states for auto-reload: loading, an error with a rate-limit flag, a read-only info view,
 * or an editable form with optional prefilled amounts.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter

import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData

sealed class AutoReloadState {

    object Loading : AutoReloadState()

    class Error(val msg: String, val isRateLimit: Boolean) : AutoReloadState()

    class LoadInfo(val data: AutoReloadData) : AutoReloadState()

    class LoadSetting(val threshold: Int? = null, val reloadAmount: Int? = null) :
        AutoReloadState()
}
