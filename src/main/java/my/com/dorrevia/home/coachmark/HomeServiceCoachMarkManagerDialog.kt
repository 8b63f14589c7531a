/*
 * Shows a home page coach mark as a dialog fragment that punches holes over a card view and a
 * service tile, one step at a time. getInstance reads two stored flags into coachMarkServices,
 * with entry 0 for the card and entry 1 for the bean from getCoachServiceBean, and returns null
 * when neither flag is set. The home page then reports service views through searchServiceView and
 * preSearchServiceBean, which call showDialog to add this fragment once and later refresh its
 * targets. onViewCreated builds the mediator and the next-button flow, initFirstTarget pairs I18n
 * texts with target views, and dismissCallback resets the shared flags on close.
 */
package my.com.dorrevia.home.coachmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import my.com.dorrevia.home.bean.ServiceBean
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.coachmark.CoachMarkPopupView.PopupContent
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.services.mpc.HomeServicesViewModel
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.utils.ConsolidatedGOinvestBean
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.R as CommonR

class HomeServiceCoachMarkManagerDialog : AbsHomePageCoachMark(),
    IServiceCoachMarkManager {
    /**
     * Bound to the fragment's root view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding(CommonLayoutGeneralPunchHoleCoachMarkBinding::bind)
    private var homepageCallback: IHomeServiceCoachMark? = null
    private var homeFragmentManager: FragmentManager? = null
    /**
     * Created in onViewCreated; initFirstTarget and updateServiceTargetView use it, so they must
     * run after the view exists.
     */
    override lateinit var mediator: PunchHoleCoachMarkMediator
    private var rootView: PunchHoleLayout? = null
    private val i18n = I18n()
    private var callback: ICompleteShowMarkCallback? = null
    /**
     * Set by dismissCallback and never cleared here, so layoutHeightChanged stops reacting after
     * any dismissal.
     */
    private var hasDismiss = false
    /**
     * Set only once initFirstTarget has handed the mediator its first data;
     * updateServiceTargetView and layoutHeightChanged do nothing before that.
     */
    private var hasInitTarget = false
    /**
     * True from the commit in showDialog until dismissal, so repeated showDialog calls refresh
     * targets instead of adding the fragment twice.
     */
    private var hasShow = false

    // 是否未显示
    private fun isNotShow(): Boolean {
        // True when no entry is marked to show, which covers an empty list before getInstance and
        // every state after dismissCallback.
        return !coachMarkServices.map { it.isShow }.contains(true)
    }

    /**
     * Kept parallel to contents and tngCardCoachMarkViews: index i pairs popup text i with target
     * view i, padded by 8dp around the hole.
     */
    private var mediatorDatas: MutableList<PunchHoleCoachMarkMediator.Data> = mutableListOf()
    /**
     * Holds the last result of getCoachMarkTargetViews, in coachMarkServices order with hidden or
     * viewless entries left out.
     */
    private val tngCardCoachMarkViews: ArrayList<View> = ArrayList()
    private var contents: List<PopupContent> = ArrayList()

    //tng card home page 的去执行展示逻辑
    class CoachMarkService(
        var isShow: Boolean,
        var service: ServiceBean? = null,
        var serviceView: View?,
        var arrowBottom: Boolean = true
    )

    //需要动态添加的数据源
    private val coachMarkServices = ArrayList<CoachMarkService>()
    /**
     * Keyed by bean equality, so a second view reported for the same bean replaces the first.
     */
    private val serviceViewMap = HashMap<ServiceBean, View>()
    private var popupViewInBottom = true

    /**
     * Clearing every isShow makes isNotShow true, so later home page calls return early; home
     * scrolling disabled by showDialog is turned back on.
     */
    private fun dismissCallback() {
        hasDismiss = true
        hasShow = false
        homepageCallback?.setHomeScrollEnable(true)
        coachMarkServices.forEach {
            it.isShow = false
        }
        rootView?.setLayoutChangeListener(null)
        homepageCallback?.removeCoachMarkManager()
        // Both dismissAllowingStateLoss and onDismiss run this; on a second run the null reference
        // makes the home page calls skip.
        homepageCallback = null
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissCallback()
    }

    // 是否显示tng card
    private fun isShowTngCard(): Boolean {
        // Entry 0 is the card entry as getInstance builds it; calling this before getInstance
        // fills the list throws.
        return coachMarkServices[0].isShow
    }

    // 显示的列表
    private fun showList(): List<CoachMarkService> {
        // Used by the next button to pick the arrow side of the coming step, so its order must
        // match the steps the mediator walks.
        return coachMarkServices.filter { it.isShow && it.serviceView != null }
    }

    // 更新view
    private fun updateServiceTargetView() {
        // 先去判断是否都已经获取了, 是否需要更新
        if (context == null) return
        if (!hasInitTarget) return
        initTargetViews()
        // The three lists must line up by index; if, for example, contents holds two texts but
        // only one target view was found, the dialog closes rather than pair a text with the wrong
        // view.
        if (tngCardCoachMarkViews.size != mediatorDatas.size || tngCardCoachMarkViews.size != contents.size) {
            LogUtils.e(IllegalStateException("update size invalid"), true)
            dismiss()
            return
        }
        tngCardCoachMarkViews.forEachIndexed { index, view ->
            // 更新view
            mediatorDatas[index] = PunchHoleCoachMarkMediator.Data(
                popupContent = contents[index],
                target = PunchHoleLayout.Target(
                    view,
                    TngDensityUtil.dp2px(8F)
                )
            )
        }
        // All targets are replaced at once so the holes follow views that moved since the first
        // pass.
        mediator.updateData(*mediatorDatas.toTypedArray())
    }

    /**
     * The order here must match entries 1 onward of coachMarkServices and the texts after the
     * first in I18n; getInstance checks its size against the stored flags.
     */
    private fun getCoachServiceBean(): List<ServiceBean> {
        return listOf(
            ConsolidatedGOinvestBean
        )
    }

    /**
     * Both constraints are cleared to -1 first so only the chosen one stays set. With the popup
     * below, the arrow hangs under the target holder turned 180 degrees and the popup hangs under
     * the arrow; otherwise both stack above the target with the arrow unrotated.
     */
    private val initPopupPositionAction = Runnable {
        val layoutFunc:
                KMutableProperty1<ConstraintLayout.LayoutParams, Int>
        if (popupViewInBottom) {
            layoutFunc = ConstraintLayout.LayoutParams::topToBottom
            binding.ivArrow.rotation = 180F
        } else {
            layoutFunc = ConstraintLayout.LayoutParams::bottomToTop
            binding.ivArrow.rotation = 0F
        }
        binding.ivArrow.setImageResource(CommonR.drawable.ic_coachmark_arrow)
        binding.ivArrow.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = -1
            layoutParams.bottomToTop = -1
            layoutFunc.set(layoutParams, CommonR.id.common_punch_target_holder)
            this.layoutParams = layoutParams
        }

        binding.coachMarkPopup.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = -1
            layoutParams.bottomToTop = -1
            layoutFunc.set(layoutParams, CommonR.id.iv_arrow)
            this.layoutParams = layoutParams
        }
    }

    private fun initPopupPosition(popupViewInBottom: Boolean = true) {
        this.popupViewInBottom = popupViewInBottom
        // Posting defers the constraint change until the root runs its queued messages;
        // onDestroyView removes it if it has not run.
        binding.root.post(initPopupPositionAction)
    }

    // //////////////////////////api/////////////////////////////////
    // 获取manager
    override fun getInstance(): IServiceCoachMarkManager? {
        // 判断是否显示tng card
        val booleans = mutableListOf(
            StorageHelper.getBoolean("is_show_tng_card_coach", true),
            StorageHelper.getBoolean("is_show_go_invest_coach", true)
        )

        val getCoachServiceBean = getCoachServiceBean()
        // Two flags and one bean pass, since 2 - 1 = 1; adding a flag without a bean, or the
        // reverse, returns null so no coach mark shows.
        if (getCoachServiceBean.size != booleans.size - 1) {
            LogUtils.e(IllegalStateException("size not same"), true)
            return null
        }

        // Index 0 becomes the card entry with no bean and its popup below; each later index takes
        // bean index - 1 and puts its popup above.
        booleans.forEachIndexed { index, bool ->
            if (index == 0) {
                coachMarkServices.add(CoachMarkService(bool, null, null, true))
            } else {
                coachMarkServices.add(
                    CoachMarkService(bool, getCoachServiceBean[index - 1], null, false)
                )
            }
        }
        return if (isNotShow()) null else this
    }

    // 获取target views
    override fun getCoachMarkTargetViews(): Array<View> {
        homepageCallback ?: return emptyArray()
        // 更新所有的view
        coachMarkServices.forEachIndexed { index, coachMarkService ->
            if (index == 0 && coachMarkService.isShow) {
                val tngCardView = homepageCallback!!.getTngCardView()
                val location = IntArray(2)
                // A null card view leaves location at [0, 0], so the entry stays marked to show
                // with a null view and is left out of the list below.
                tngCardView?.getLocationOnScreen(location)
                // 顶部已经是0了.
                if (location[1] >= 0) {
                    coachMarkService.serviceView = tngCardView
                    coachMarkService.isShow = true
                } else {
                    // A card whose top is above the screen, e.g. y = -40, has its flag cleared,
                    // not just its view, so later passes skip the card too.
                    coachMarkService.serviceView = null
                    coachMarkService.isShow = false
                }
                return@forEachIndexed
            }
            if (coachMarkService.isShow && coachMarkService.service != null) {
                // Stays null until searchServiceView has reported a view for this bean.
                coachMarkService.serviceView = serviceViewMap[coachMarkService.service]
            } else {
                coachMarkService.serviceView = null
            }
        }

        val views = coachMarkServices.filter {
            it.serviceView != null && it.isShow
        }.map { it.serviceView!! }

        tngCardCoachMarkViews.clear()
        tngCardCoachMarkViews.addAll(views)
        return tngCardCoachMarkViews.toTypedArray()
    }

    // 初始化tng card
    override fun initFirstTarget() {
        if (view == null) return
        try {
            // The coroutine is cancelled with the view lifecycle, so a view destroyed while texts
            // load never reaches mediator.init.
            viewLifecycleOwner.lifecycleScope.launch {
                initTargetViews()
                // 从I18n中获取数据
                contents = i18n.provideI18nContent(coachMarkServices)
                // Texts are picked by isShow alone; when targetViews holds a different count,
                // texts and holes cannot be paired by index, so the dialog closes.
                if (contents.size != targetViews.size) {
                    LogUtils.e(IllegalStateException("size invalid"), true)
                    dismiss()
                    return@launch
                }
                mediatorDatas = mutableListOf()
                contents.forEachIndexed { index, content ->
                    val data = PunchHoleCoachMarkMediator.Data(
                        popupContent = content,
                        target = PunchHoleLayout.Target(
                            targetViews[index],
                            TngDensityUtil.dp2px(8F)
                        )
                    )
                    mediatorDatas.add(data)
                }
                mediator.init(mediatorDatas.toTypedArray())
                // Set last, inside the coroutine, so target updates arriving while texts load are
                // ignored.
                hasInitTarget = true
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    // 更新服务
    override fun searchServiceView(
        view: View,
        servicesBean: ServiceBean
    ) {
        if (isNotShow()) return
        serviceViewMap[servicesBean] = view
        // Goes on only when the first services request has finished or segmentation is off; before
        // that the view is stored but no dialog opens.
        if (!(HomeServicesViewModel.Companion.firstFinishRequest || !HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()))
            return

        // 过滤符合的服务
        if (getCoachServiceBean().contains(servicesBean)) {
            // True lets showDialog go ahead even when the card entry is hidden, since a service
            // target now exists.
            showDialog(true)
        }
    }

    override fun bindHomepageCallback(
        homepageCallback: IHomeServiceCoachMark,
        fragmentManager: FragmentManager
    ) {
        homeFragmentManager = fragmentManager
        this.homepageCallback = homepageCallback
    }

    override fun setCompleteShowMark(iCompleteShowMarkCallback: ICompleteShowMarkCallback) {
        this.callback = iCompleteShowMarkCallback
    }

    // 根据beans
    override fun preSearchServiceBean(allList: ArrayList<ServiceBean>) {
        // 可能没有需要显示的coach mark
        if (isNotShow()) return
        if (!HomeServicesViewModel.Companion.firstFinishRequest) return
        // 显示的关闭显示
        if (allList.none { getCoachServiceBean().contains(it) }) {
            // When no listed bean is a coach service, every entry after the card is turned off so
            // only the card step can remain.
            coachMarkServices.forEachIndexed { index, service ->
                if (index != 0) {
                    service.isShow = false
                }
            }
            showDialog(false)
        }
    }

    fun showDialog(findServiceView: Boolean) {
        // Example: with the card entry hidden and findServiceView false, nothing is shown.
        if (homepageCallback == null || !(isShowTngCard() || findServiceView)) return
        // A call while already shown refreshes the targets, e.g. when the service tile view
        // changes.
        if (hasShow) {
            updateServiceTargetView()
            return
        }
        homepageCallback?.setHomeScrollEnable(false)
        hasShow = true
        homeFragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction.add(this, "HomeServicesCardCoachMark")
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showOldDialog(fragmentManager: FragmentManager) {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    // 1. 显示蒙层的view
    override fun layoutHeightChanged(isTopBanner: Boolean) {
        // Skips height changes when nothing is left to show, after dismissal, when not active, or
        // before the first targets are set.
        if (isNotShow() || hasDismiss || !isActive() || !hasInitTarget) return
        onLayoutHeightChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window? = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        window?.attributes = layoutParams
        // Not cancelable, so back and outside touches do not close it; the next button or the
        // layout check below does.
        setCancelable(false)

        // Closes the dialog when a target can no longer be framed: zero height, its vertical
        // middle below the root's bottom, or its top above a limit. For the card the limit is
        // minus half its height, so a 200px card may sit up to 100px above the screen top; a
        // service tile's top must be at least the popup's height.
        val dismissFunc: (View) -> Unit = {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            val top = if (it == homepageCallback?.getTngCardView()) {
                (homepageCallback?.getTngCardView()?.height ?: 0) / -2
            } else {
                binding.coachMarkPopup.height
            }
            if ((it.height == 0) ||
                ((location[1] + (it.height / 2)) > binding.root.height) ||
                location[1] < top
            ) dismissAllowingStateLoss()
        }

        // The first entry still marked to show sets where the first popup sits; with none, the
        // dialog closes at once.
        val first = coachMarkServices.firstOrNull { it.isShow }
        if (first == null) {
            dismissAllowingStateLoss()
            return
        }

        initPopupPosition(first.arrowBottom)
        rootView = binding.root
        rootView?.setLayoutChangeListener(dismissFunc)

        mediator = PunchHoleCoachMarkMediator(punchHoleLayout = binding.root, coachMarkPopupView = binding.coachMarkPopup)
        binding.coachMarkPopup.setOnNextClickListener {
            val showCoachServices = showList()
            // Example with both steps: on the card step currentPosition is 0, so the arrow is set
            // from showList entry 1, the service with its popup above, before advancing.
            if (showCoachServices.size > 1) {
                // 修改箭头的方向
                if (mediator.currentPosition + 1 < mediatorDatas.size) {
                    initPopupPosition(showCoachServices[mediator.currentPosition + 1].arrowBottom)
                }

                // A false result means no step is left, so the dialog closes and the completion
                // callback runs.
                val next = mediator.next(requestLayout = true)
                if (!next) {
                    dismiss()
                    callback?.completeShowMark()
                } else if (isShowTngCard()) {
                    CleverTapTracker.addTngCardSpm()
                    EventTrack.spmClick(
                        EventReportItem(
                            spmId =
                            "TNGAPP.HOME.SERVICE.NewTngCardCm1"
                        )
                    )
                }
            } else {
                // With a single step the click ends the flow, tracking the click first when that
                // step is the card.
                if (isShowTngCard()) {
                    CleverTapTracker.addTngCardSpm()
                    EventTrack.spmClick(
                        EventReportItem(
                            spmId =
                            "TNGAPP.HOME.SERVICE.NewTngCardCm1"
                        )
                    )
                }
                dismiss()
                callback?.completeShowMark()
            }
        }

        // 是否显示go invest
        StorageHelper.putBoolean("is_show_tng_card_coach", false)
        // The card flag is stored false as soon as the view is created, whatever was shown; the
        // service flag only when entry 1 is still marked to show.
        val showCoachServices = coachMarkServices.getOrNull(1)
        if (showCoachServices?.isShow == true) {
            StorageHelper.putBoolean("is_show_go_invest_coach", false)
        }
    }

    override fun onDestroyView() {
        // Removes the pending arrow and popup layout change so it cannot touch the binding after
        // the view is gone.
        view?.removeCallbacks(initPopupPositionAction)
        super.onDestroyView()
    }

    //////////////////////////// data source
    class I18n {
        /**
         * Expects serviceList in coachMarkServices order with at least two entries, since indexes
         * 0 and 1 are read for the two fixed texts.
         */
        suspend fun provideI18nContent(serviceList: List<CoachMarkService>): List<PopupContent> {
            return withContext(Dispatchers.IO) {
                val showing = arrayListOf<PopupContent>()
                listOf(
                    PopupContent(
                        title = translate("homepage.tngcard.coachMark.title", R.string.homepage_tngcard_coachmark_title),
                        desc = translate("homepage.tngcard.coachMark.content", R.string.homepage_tngdcard_coachmark_content),
                        nextBtn = translate("guide.next.title", R.string.guide_next_title)
                    ),

                    PopupContent(
                        title = translate("homepage.goEmas.coachMark.title", R.string.homepage_goemas_coachmark_title),
                        desc = translate("homepage.goEmas.coachMark.content", R.string.homepage_goemas_coachmark_content),
                        nextBtn = translate("guide.next.title", R.string.guide_next_title)
                    )
                ).forEachIndexed { index, popupContent ->
                    if (serviceList[index].isShow) {
                        showing.add(popupContent)
                    }
                }
                if (showing.isEmpty()) return@withContext emptyList()
                // The last shown text keeps its title and body but swaps the next label for a
                // closing one. Example: card only gives one popup with the closing label; card and
                // service give the card with next and the service with the closing label.
                val lastContent = showing.last()
                showing.removeAt(showing.lastIndex)
                showing.add(
                    PopupContent(
                        title = lastContent.title,
                        desc = lastContent.desc,
                        nextBtn = translate(
                            key = "homepage.goEmas.coachMark.btn",
                            default = R.string.guide_got_it_title
                        )
                    )
                )
                return@withContext showing
            }
        }
    }
}
