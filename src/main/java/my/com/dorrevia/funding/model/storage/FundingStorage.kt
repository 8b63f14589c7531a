/*
 * Caches four funding flags and strings in memory on top of a security store and writes them back
 * in bulk. Each getter loads from the provider on first read and keeps the value. Each setter only
 * updates the cache and sets hasChanges, so nothing reaches the store until save() is called.
 * clear() drops the caches and writes defaults to the store at once.
 */
package my.com.dorrevia.funding.model.storage

import my.com.dorrevia.common.aliservice.storage.SecurityStore
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.funding.storage.IFundingStorage

/**
 * Creates a new SecurityStoreProvider by default; another SecurityStore can be passed in.
 */
class FundingStorage(private val provider: SecurityStore  =SecurityStoreProvider()) :
    IFundingStorage {
    companion object {
        private const val IS_BIZ_TRADER_OPT_IN = "isBizTraderOptIn"
        private const val TRANSFER_GO_PLUS_LEARN_MORE_CLOSED = "tnt_transfer_tip_closed"
    }

    override fun clear() {
        _isBizTraderOptIn = null
        _transferGoPlusLearnMoreClosed = null
        _goCreditStatus = null
        _lastUpsellingDate = null
        // Resetting hasChanges stops a later save() from writing until a setter runs again; the
        // next read reloads the defaults written below.
        hasChanges = false

        provider.putBoolean(IS_BIZ_TRADER_OPT_IN, false)
        provider.putBoolean(TRANSFER_GO_PLUS_LEARN_MORE_CLOSED, false)
        provider.putString("goKreditStatus", null)
        provider.putString("lastUpsellingDrawerShownDate", null)
    }

    private var _goCreditStatus: String? = null
    /**
     * Lazily loaded on first read and cached; reads as an empty string if the provider
     * returns null, as clear() stores null here.
     */
    override var goCreditStatus: String
        get() {
            if (_goCreditStatus == null) {
                _goCreditStatus = provider.getString("goKreditStatus")
            }
            return _goCreditStatus ?: ""
        }
        set(value) {
            hasChanges = true
            _goCreditStatus = value
        }

    private var _lastUpsellingDate: String? = null
    override var lastUpsellingDate: String
        get() {
            if (_lastUpsellingDate == null) {
                _lastUpsellingDate = provider.getString("lastUpsellingDrawerShownDate")
            }
            return _lastUpsellingDate ?: ""
        }
        set(value) {
            hasChanges = true
            _lastUpsellingDate = value

        }

    private var _transferGoPlusLearnMoreClosed: Boolean? = null
    override var transferGoPlusLearnMoreClosed: Boolean
        get() {
            if (_transferGoPlusLearnMoreClosed == null) {
                _transferGoPlusLearnMoreClosed = provider.getBoolean(TRANSFER_GO_PLUS_LEARN_MORE_CLOSED)
            }
            // Once loaded, the cache holds the provider's answer, so this getter reads the store
            // at most once until clear().
            return _transferGoPlusLearnMoreClosed!!
        }
        set(value) {
            hasChanges = true
            _transferGoPlusLearnMoreClosed = value
        }

    private var _isBizTraderOptIn: Boolean? = null
    override var isBizTraderOptIn: Boolean
        get() {
            if (_isBizTraderOptIn == null) {
                _isBizTraderOptIn = provider.getBoolean(IS_BIZ_TRADER_OPT_IN)
            }
            return _isBizTraderOptIn!!
        }
        set(value) {
            hasChanges = true
            _isBizTraderOptIn = value
        }

    private var hasChanges = false
    /*** save data properties changed */
    override fun save() {
        // One flag covers all four fields, so after any setter every non-null cache is written.
        // Example: read isBizTraderOptIn, set goCreditStatus, then save(); both keys are written,
        // while fields never read or set stay null and are skipped.
        if (!hasChanges) {
            return
        }
        _isBizTraderOptIn?.let { value ->
            provider.putBoolean(IS_BIZ_TRADER_OPT_IN, value)
        }

        _transferGoPlusLearnMoreClosed?.let { value ->
            provider.putBoolean(TRANSFER_GO_PLUS_LEARN_MORE_CLOSED, value)
        }

        _goCreditStatus?.let { value ->
            provider.putString("goKreditStatus", value)
        }
        _lastUpsellingDate?.let { value ->
            provider.putString("lastUpsellingDrawerShownDate", value)
        }


        hasChanges = false
    }
}
