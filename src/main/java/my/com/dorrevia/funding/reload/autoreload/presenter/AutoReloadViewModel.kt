/*
 * Runs the auto-reload screen by pushing AutoReloadState values into one LiveData, while the last
 * loaded data and the edit flag live in SavedStateHandle so they outlast process recreation.
 * getAutoReloadState sets Loading and starts a fetch with the account, session and program code
 * from login storage. The callback sends the result through loadUi, which uses isEdit to choose
 * between the info view and the setting form. onInfoEnterSetting and onBackToInfo switch between
 * those two states and flip isEdit. A failed fetch that is not rate-limited shows the error and
 * then re-renders any saved data.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData
import my.com.dorrevia.funding.reload.autoreload.rpc.GetAutoReloadResult
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class AutoReloadViewModel @Inject constructor(
    private val autoReloadService: IAutoReloadService,
    private val savedStateHandle: SavedStateHandle
) :
    ViewModel() {

    private val state: MutableLiveData<AutoReloadState> = MutableLiveData()

    /**
     * The value is read once when the object is built, and nothing in this class changes it
     * afterwards.
     */
    private val _tntBannerState: MutableLiveData<Boolean> =
        MutableLiveData(FundingAmcsCenter.isPPuArAdminFeeEnabled)
    val tntBannerState: LiveData<Boolean> = _tntBannerState

    /**
     * Null data shows an empty setting form and leaves the saved data as it was. Otherwise the
     * data is saved so that back navigation or a failed refetch can reuse it later.
     */
    private fun loadUi(autoReloadData: AutoReloadData?) {
        if (autoReloadData == null) {
            state.value = AutoReloadState.LoadSetting()
            return
        }
        if (isEdit) {
            state.value = AutoReloadState.LoadSetting(
                autoReloadData.thresholdAmount,
                autoReloadData.reloadAmount
            )
        } else {
            state.value = AutoReloadState.LoadInfo(autoReloadData)
        }
        data = autoReloadData
    }

    /**
     * With fetch false, the LiveData comes back untouched and no request is sent, so an observer
     * can reattach without refetching. Otherwise Loading is set before the call, and observers see
     * it until the callback replaces it.
     */
    fun getAutoReloadState(fetch: Boolean = true): LiveData<AutoReloadState> {
        if (!fetch) return state
        state.value = AutoReloadState.Loading
        val loginStorage = provider(ILoginStorage::class.java)
        val autoReloadData =
            autoReloadService.getAutoReloadData(
                loginStorage.getAccountId(),
                loginStorage.getSessionId(),
                loginStorage.getProgramCode()
            )
        autoReloadData.enqueue(object : OpMpListener<GetAutoReloadResult> {
            override fun onSuccess(result: GetAutoReloadResult) {
                loadUi(result.autoreload)
            }

            override fun onFailure(cause: OpMpException) {
                // Status "1002" counts as rate limiting: only the error is shown. For any other
                // failure the error is emitted and then at once replaced by the saved data's view,
                // if there is saved data.
                val isRateLimit = cause.status == "1002"
                state.value = AutoReloadState.Error(cause.defaultMsg, isRateLimit)
                if (!isRateLimit) {
                    data?.let {
                        loadUi(it)
                    }
                }
            }
        })
        return state
    }

    /**
     * Every read and write goes through SavedStateHandle, not a backing field, so the value is
     * whatever the handle currently holds.
     */
    var data: AutoReloadData?
        get() = savedStateHandle.get<AutoReloadData>(KEY_DATA)
        set(value) {
            savedStateHandle.set(KEY_DATA, value)
        }

    var isEdit: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_IS_EDIT) ?: false
        set(value) {
            savedStateHandle[KEY_IS_EDIT] = value
        }

    /**
     * Returns true only when it handles back itself. With saved data in edit mode, it shows the
     * info view and clears isEdit. With no data or outside edit mode, it changes nothing and
     * returns false, leaving back to the caller.
     */
    fun onBackToInfo(): Boolean {
        val data = this.data
        val toInfo = data.let { it == null || !isEdit }
        if (!toInfo) {
            state.value = AutoReloadState.LoadInfo(data!!)
            isEdit = false
        }
        return !toInfo
    }

    /**
     * Setting isEdit means a later fetch renders the setting form with the fetched amounts instead
     * of the info view.
     */
    fun onInfoEnterSetting(threshold: Int? = null, reloadAmount: Int? = null) {
        state.value = AutoReloadState.LoadSetting(threshold, reloadAmount)
        isEdit = true
    }

    companion object {
        const val KEY_IS_EDIT = "isEdit"
        const val KEY_DATA = "data"
    }
}
