/*
 * Loads smart reminders from the repository, filters them and exposes the result to the UI, along
 * with per-banner dismiss counts and times. getSmartReminders runs one fetch at a time on the IO
 * dispatcher. On success the list passes through the TapSecure step, which may drop TapSecure
 * items, then the SOS Balance step, and what is left is posted as Visible; a failure posts Hidden.
 * Each step also posts its handler result to its own LiveData. dismissBanner and
 * loadBannerDismissCount read counts and times from the repository by banner key and merge them
 * into two StateFlow maps.
 */
package my.com.dorrevia.home.reminder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.checklist.model.enums.Region
import my.com.dorrevia.home.reminder.amcs.SmartReminderAmcsCenter
import my.com.dorrevia.home.reminder.core.result_handler.SosBalanceResultHandler
import my.com.dorrevia.home.reminder.core.result_handler.TapSecureResultHandler
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.source.repo.ISmartReminderRepository
import my.com.dorrevia.home.reminder.domain.SmartReminderState
import my.com.dorrevia.home.reminder.domain.SmartReminderType
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult
import my.com.dorrevia.home.reminder.util.SmartReminderBannerUtils

@HiltViewModel
class SmartReminderViewModel(
    private val repo: ISmartReminderRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Hilt injects through this constructor, which always uses Dispatchers.IO; the primary
     * constructor lets a caller pass another dispatcher.
     */
    @Inject
    constructor(repo: ISmartReminderRepository) : this(repo, Dispatchers.IO)

    /**
     * Holds only the reminder fetch, so getSmartReminders can skip a call while it is active;
     * dismiss and load coroutines are not tracked here.
     */
    private var fetchJob: Job? = null

    /**
     * Smart Reminder 状态管理
     * - Hidden: 隐藏状态
     * - Visible(过滤后的数据): 可见状态
     */
    private val _smartReminderStateLiveData = MutableLiveData<SmartReminderState>(SmartReminderState.Hidden)
    val smartReminderStateLiveData: LiveData<SmartReminderState> = _smartReminderStateLiveData

    // TapSecure 结果
    private val _tapSecureResult = MutableLiveData<SmartReminderTypeResult.TapSecureResult>()
    val tapSecureResult: LiveData<SmartReminderTypeResult.TapSecureResult> = _tapSecureResult

    // SOS Balance 结果
    private val _sosBalanceResult = MutableLiveData<SmartReminderTypeResult.SosBalanceResult>()
    val sosBalanceResult: LiveData<SmartReminderTypeResult.SosBalanceResult> = _sosBalanceResult

    // 使用协程状态流来管理关闭统计
    private val _bannerDismissCount = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * Keyed by the banner key from SmartReminderBannerUtils.createBannerKey; each entry is
     * replaced with the latest count read from the repository.
     */
    val bannerDismissCount: StateFlow<Map<String, Int>> = _bannerDismissCount.asStateFlow()

    private val _bannerDismissDateTime = MutableStateFlow<Map<String, Long>>(emptyMap())
    val bannerDismissDateTime: StateFlow<Map<String, Long>> = _bannerDismissDateTime.asStateFlow()

    /**
     * Both config values are read once, when the view model is built, so later config changes are
     * not seen by this instance.
     */
    public val maxReminderDisplayCount: Int = SmartReminderAmcsCenter.getSmartReminderMaxDisplayCount() // 智能提醒最大显示数量，以amcs配置为准

    public val autoDebitMaxDismissCount: Int = SmartReminderAmcsCenter.getAutoDebitReviewMaxDismiss()

    private fun List<SmartReminder>.getFirstType(
        type: SmartReminderType
    ) = firstOrNull { it.type == type.string }

    //设置UI State
    private suspend fun handleSmartReminderTypeResult(
        resultItems: List<SmartReminder>,
        region: Region
    ) {

        // An empty list returns without posting, so the state stays as it was: the initial Hidden
        // or an earlier Visible list.
        if (resultItems.isEmpty())
            return
        var filteredList = resultItems
        // 处理TapSecure Banner
        filteredList =  handleTapSecure(
            reminderList = filteredList,
            region = region
        )

        LogUtils.d("handleSmartReminderTypeResult: SmartReminderViewModel - filtered newList = $filteredList")
        // 处理SOS Balance Banner
        filteredList =  handleSosBalance(filteredList)
        // 最后设置状态

        _smartReminderStateLiveData.postValue(SmartReminderState.Visible(reminders = filteredList))
    }

    /**
     * 处理TapSecure Banner
     * @return filteredList
     */
    private suspend fun handleTapSecure(
        reminderList: List<SmartReminder>,
        region: Region
    ): List<SmartReminder> {
        // Only the first TAP_SECURE_PENDING item is passed to the handler, but hiding removes
        // every item of that type. For example, [TAP_SECURE, SOS, TAP_SECURE] with isDisplay false
        // becomes [SOS].
        val firstType = reminderList.getFirstType(
            type = SmartReminderType.TAP_SECURE_PENDING
        ) ?: return reminderList

        // 使用处理类计算Banner展示逻辑
        val handler = TapSecureResultHandler(region)
        val result = handler.handleResult(firstType) as SmartReminderTypeResult.TapSecureResult

        // postValue is used because this runs on the IO dispatcher, not the main thread.
        _tapSecureResult.postValue(result)

        LogUtils.d("handleTapSecure: SmartReminderViewModel - hasLinkedDevice = ${result.hasLinkedDevice}, currentDeviceLinked = ${result.currentDeviceLinked}")

        // 过滤TapSecure相关项目
        return if (result.isDisplay) {
            reminderList
        } else reminderList.hideTapSecureBanner() //隐藏tapsecure banner
    }

    // 移除TapSecure类型的reminder
    private fun List<SmartReminder>.hideTapSecureBanner(): List<SmartReminder> =
        filter { it.type != SmartReminderType.TAP_SECURE_PENDING.string }

    /**
     * 处理SOS Balance Banner
     * @return reminder列表
     */
    private suspend fun handleSosBalance(reminderList: List<SmartReminder>): List<SmartReminder> {
        
        // The SOS result is posted for observers, but the list is returned unchanged, so the SOS
        // item stays in the Visible list whatever the result says.
        val firstType = reminderList.getFirstType(SmartReminderType.SOS_BALANCE_PENDING)
            ?: return reminderList
        // 使用处理类计算Banner展示逻辑
        val handler = SosBalanceResultHandler()
        val result = handler.handleResult(firstType) as SmartReminderTypeResult.SosBalanceResult

        _sosBalanceResult.postValue(result)

        return reminderList
    }

    private fun isQueryDisable() : Boolean{
        val disableList = homepageApiQueryDisableList
        // When the disable list holds "reminder/query", getSmartReminders returns before any
        // request and posts no state.
        if (disableList.contains("reminder/query")) {
            return true
        }
        else return false
    }

    /**
     * Region is used only by the TapSecure step; callers that pass no region get MALAYSIA.
     */
    fun getSmartReminders(region: Region = Region.MALAYSIA) {
        // 检查是否禁用查询
        if (isQueryDisable()) return

        // 已有请求进行中则跳过
        if (fetchJob?.isActive == true) {
            return
        }

        // fetchJob is assigned on the calling thread right after launch, so a second call on the
        // same thread sees the job as active and returns.
        fetchJob = viewModelScope.launch(ioDispatcher) {

            // 调用API获取数据
            val result = repo.getSmartReminder(reminderType = SmartReminderAmcsCenter.getSmartReminderTypes())

            when (result) {
                is CommonNetworkResultState.Success -> {
                    handleSmartReminderTypeResult(
                        resultItems = result.data,
                        region = region
                    )
                }
                is CommonNetworkResultState.Failure -> {
                    // A failure replaces any earlier Visible list with Hidden. An empty successful
                    // list does not do this.
                    _smartReminderStateLiveData.postValue(SmartReminderState.Hidden)
                }
            }
        }
    }



    /**
     * 关闭banner时调用，处理关闭次数
     */
    fun dismissBanner(tagCode: String, merchantId: String? = null, subMerchantId: String? = null) {
        // A null merchant or sub-merchant id is mapped to an empty string. So dismissBanner(tag)
        // and dismissBanner(tag, "", "") build the same key and share one count.
        val bannerKey = SmartReminderBannerUtils.createBannerKey(tagCode, merchantId ?: "", subMerchantId ?: "")
        viewModelScope.launch(ioDispatcher) {
            repo.incrementAutoDebitReviewDismissCount(bannerKey)

            // These reads come after the increment in the same coroutine, so the count and time
            // they return are read after this dismissal has been recorded.
            val newCount = repo.getAutoDebitReviewDismissCount(bannerKey)
            val newDateTime = repo.getAutoDebitReviewDismissDateTime(bannerKey)
            
            // Each StateFlow map is updated atomically, so dismiss coroutines running at once on
            // the IO dispatcher keep each other's key updates.
            _bannerDismissCount.update { it + (bannerKey to newCount) }
            // The two maps are updated one after the other, so for a moment an observer can see
            // the new count alongside the old time.
            _bannerDismissDateTime.update { it + (bannerKey to newDateTime) }
        }
    }

    /**
     * 加载banner关闭次数
     */
    fun loadBannerDismissCount(tagCode: String, merchantId: String? = null, subMerchantId: String? = null) {
        // Builds the same key as dismissBanner and only reads. The count is not incremented, but
        // the stored values are merged into the maps so the UI can show them before any dismissal.
        val bannerKey = SmartReminderBannerUtils.createBannerKey(tagCode, merchantId ?: "", subMerchantId ?: "")
        viewModelScope.launch(ioDispatcher) {

            val currentCount = repo.getAutoDebitReviewDismissCount(bannerKey)
            val currentDateTime = repo.getAutoDebitReviewDismissDateTime(bannerKey)

            _bannerDismissCount.update { it + (bannerKey to currentCount) }
            _bannerDismissDateTime.update { it + (bannerKey to currentDateTime) }
        }
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, and that also stops the dismiss
     * and load coroutines that fetchJob does not hold.
     */
    override fun onCleared() {
        super.onCleared()
        // 取消进行中的请求
        fetchJob?.cancel()
    }
}
