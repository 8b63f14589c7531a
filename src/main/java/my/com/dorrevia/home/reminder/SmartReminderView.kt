/*
 * Shows smart reminders as a Compose banner inside a RelativeLayout and switches its visibility by
 * state. A caller must pass in the view model with setViewModel before updateState, because
 * renderContent returns without drawing when none is set. Visible states keep only reminders whose
 * text is complete and load their dismiss counts once per list. Counts, dates and limits from the
 * view model go into the banner config. Banner callbacks send exposures and clicks to the tracker,
 * open deeplinks on the top activity, and pass dismisses back to the view model.
 */
package my.com.dorrevia.home.reminder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.home.databinding.ViewSmartReminderBinding
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.domain.ISmartReminderBannerActions
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerConfig
import my.com.dorrevia.home.reminder.domain.SmartReminderState
import my.com.dorrevia.home.reminder.i18n.SmartReminderI18n
import my.com.dorrevia.home.reminder.ui.SmartReminderBanner
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Smart Reminder 原生视图层。
 *
 * 渲染 Compose 层的 [SmartReminderBanner] 组件，处理用户交互（点击、关闭、曝光），
 * 通过 [SmartReminderTracker] 打埋点。
 *
 * - **原生层是「壳」**：根据 [updateState] 收到的 [SmartReminderState] 控制 View 的显隐，
 *   只调用 setVisibility。
 * - **Compose 层是「肉」**：收到 [SmartReminderState.Visible] 中的 reminders 列表后，
 *   驱动 [SmartReminderBanner] 渲染。
 * - **交互委托**：关闭事件委托给 [SmartReminderViewModel]，点击/曝光事件由 [SmartReminderTracker] 埋点。
 */
class SmartReminderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setViewModel is called, and renderContent reads it on every call, so a
     * model set later takes effect on the next Visible state.
     */
    private var viewModel: SmartReminderViewModel? = null
    /**
     * Only renderContent uses the binding, so the layout is inflated into this view the first time
     * a Visible state arrives with a view model set.
     */
    private val binding: ViewSmartReminderBinding by lazy {
        ViewSmartReminderBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 国际化文案提供者。
     */
    private val i18n = SmartReminderI18n()

    /**
     * 埋点工具类。
     */
    internal val tracker = SmartReminderTracker(this)

    /**
     * Replaces the held model without redrawing, because content already set keeps the instance it
     * captured until the next renderContent.
     */
    fun setViewModel(viewModel: SmartReminderViewModel) {
        this.viewModel = viewModel
    }

    /**
     * 接收 [SmartReminderViewModel] 推送的 UI State，更新视图。
     *
     * - [SmartReminderState.Hidden] → 隐藏整个 View（RelativeLayout 容器）
     * - [SmartReminderState.Visible] → 显示 View 并通过 setContent 注入 Compose 层渲染
     */
    fun updateState(state: SmartReminderState) {
        // Hidden only sets GONE and leaves the Compose content in place, and a later Visible state
        // replaces it through setContent.
        when (state) {
            is SmartReminderState.Hidden -> visibility = GONE
            is SmartReminderState.Visible -> {
                // Content is set before the view turns VISIBLE. Without a view model, the view
                // still becomes visible and shows whatever the ComposeView last held.
                renderContent(state.reminders)
                visibility = VISIBLE
            }
        }
    }

    /**
     * 将 Compose 内容注入 ComposeView，包含主题包裹和 [SmartReminderBanner] 渲染。
     *
     * 在 Compose 内部（LaunchedEffect）按 tagCode 调用 [SmartReminderViewModel.loadBannerDismissCount]
     * 加载已关闭次数。未设置 ViewModel 时不做任何处理。
     *
     * @param reminders 待渲染的 reminder 列表
     */
    private fun renderContent(reminders: List<SmartReminder>) {
        // Captured once per call, so the lambda below keeps this instance even if setViewModel
        // later swaps it.
        val vm = viewModel ?: return
        binding.cvSmartReminder.setContent {
            TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                // 响应式收集 ViewModel 中的关闭计数 / 关闭时间 Flow。
                val dismissCounts = vm.bannerDismissCount.collectAsStateWithLifecycle()
                // Both collected values feed the config below, so a new emission from either flow
                // recomposes the banner.
                val dismissDateTimes = vm.bannerDismissDateTime.collectAsStateWithLifecycle()

                // 过滤出 content 中 title/subtitle/cta 都非空的 reminder
                val renderableReminders = reminders.filter {
                    // Null content or any empty title, subtitle or cta drops the reminder. For
                    // example, with three reminders of which one has an empty cta, two are
                    // rendered and have their counts loaded.
                    val c = it.content
                    c != null && c.title.isNotEmpty() && c.subtitle.isNotEmpty()
                            && c.cta.isNotEmpty()
                }

                // 一次性加载 Banner 关闭计数
                LaunchedEffect(renderableReminders) {
                    // Keyed on the filtered list, so the loop runs again only when that list
                    // changes by equality, not on recompositions caused by count updates.
                    renderableReminders.forEach { r ->
                        val merchantId = r.content?.extInfo?.get("merchantId")
                        // Both ids come from extInfo and are null when the content, the map or the
                        // key is absent.
                        val subMerchantId = r.content?.extInfo?.get("subMerchantId")
                        vm.loadBannerDismissCount(
                            tagCode = r.tagCode,
                            merchantId = merchantId,
                            subMerchantId = subMerchantId,
                        )
                    }
                }

                // The display limits and account id are read again on each recomposition, not
                // fixed when setContent is called.
                SmartReminderBanner(
                    i18n = i18n,
                    reminders = renderableReminders,
                    config = SmartReminderBannerConfig(
                        maxDisplayCount = vm.maxReminderDisplayCount,
                        maxAutoDebitDismissCount = vm.autoDebitMaxDismissCount,
                        bannerDismissCount = dismissCounts.value,
                        bannerDismissDateTime = dismissDateTimes.value,
                        cachedUserId = provider(ILoginStorage::class.java).getAccountId()
                    ),
                    actions = object : ISmartReminderBannerActions {
                        // Exposure is only tracked and changes no state.
                        override fun onBannerExposure(tagCode: String) {
                            tracker.bannerView(tagCode)
                        }

                        // The click is tracked before the deeplink is opened.
                        override fun onReminderClick(deeplink: String, tagCode: String, merchantName: String) {
                            tracker.bannerClick(tagCode, merchantName)
                            // 通过 WebViewMicroApp 打开 deeplink，以当前顶部 Activity 作为上下文。
                            WebViewMicroApp.start(TopActivityProvider.getInstance().getTopActivity(), deeplink)
                        }

                        // A dismiss is not tracked here. It goes to the view model unchanged with
                        // the ids the banner supplies.
                        override fun onReminderDismiss(tagCode: String, merchantId: String?, subMerchantId: String?) {
                            vm.dismissBanner(
                                tagCode = tagCode,
                                merchantId = merchantId,
                                subMerchantId = subMerchantId,
                            )
                        }
                    }
                )
            }
        }
    }
}
