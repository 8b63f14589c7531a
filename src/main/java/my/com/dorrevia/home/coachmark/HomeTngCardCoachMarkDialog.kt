/*
 * Shows a non-cancelable punch-hole coach mark dialog that highlights the home page's TNG card
 * view, using visa-card text and tracking when its moduleId is "VISACARD" and TNG card text
 * otherwise. newInstance stores moduleId in the arguments. onViewCreated copies it, builds the
 * mediator and wires the next button. initFirstTarget loads the popup text off the main thread,
 * then resolves the target through the bound homepage callback. bindHomepageCallback must
 * therefore run before targets are resolved, or the dialog dismisses itself. Tapping next stores a
 * per-module "don't show again" flag, dismisses, and then notifies the completion callback.
 */
package my.com.dorrevia.home.coachmark

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.coachmark.CoachMarkPopupView.PopupContent
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator.Data
import my.com.dorrevia.common.coachmark.PunchHoleLayout.Target
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.bean.ServiceBean

@StabilityInferred(parameters = 0)
class HomeTngCardCoachMarkDialog : AbsHomePageCoachMark(), IServiceCoachMarkManager {

    /**
     * Set through setCompleteShowMark and invoked only from the next-button listener, after
     * dismissal has been requested.
     */
    private var callback: ICompleteShowMarkCallback? = null
    /**
     * Supplies the target view and is told to remove this manager on dismiss; it is nulled there
     * so the dialog holds no home page reference afterwards.
     */
    private var homepageCallback: IHomeServiceCoachMark? = null

    /**
     * Assigned in onViewCreated, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mediator: PunchHoleCoachMarkMediator

    private val binding by viewBinding(CommonLayoutGeneralPunchHoleCoachMarkBinding::bind)
    private val i18n = I18n()
    /**
     * Null when the dialog was built without newInstance, for example through getInstance, and a
     * null value selects the TNG card branch.
     */
    private var moduleId: String? = null

    override fun bindHomepageCallback(
        homepageCallback: IHomeServiceCoachMark,
        fragmentManager: FragmentManager
    ) {
        this.homepageCallback = homepageCallback
    }

    override fun getCoachMarkTargetViews(): Array<View> {
        // Yields an empty array when no homepage callback is bound or it has no card view;
        // initFirstTarget treats empty as an error and dismisses.
        return homepageCallback?.getTngCardView()?.let { arrayOf(it) } ?: arrayOf()
    }

    override fun getInstance(): IServiceCoachMarkManager? {
        // The flag defaults to true, so a new dialog is returned until the TNG branch of the next
        // button writes false. The returned dialog has no arguments, so it shows TNG card text.
        return if (StorageHelper.getBoolean(
                "is_show_tng_card_coach",
                true
            )
        ) HomeTngCardCoachMarkDialog() else null
    }

    override fun initFirstTarget() {
        // viewLifecycleOwner throws when no view exists, so this returns early instead.
        view ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            // render coach mark content
            val popupContent = i18n.provideI18nContent(arguments?.getString(MODULE_ID))
            // The block runs only once the view lifecycle is at least RESUMED, suspending until
            // then.
            withResumed {

                initTargetViews()
                // With nothing to highlight, the error is logged and the dialog is dismissed with
                // state loss allowed, since this may run after state was saved.
                if (targetViews.isEmpty()) {
                    val error = IllegalStateException("targetViews should not be empty, parent = $parentFragment")
                    LogUtils.e(error, true)
                    dismissAllowingStateLoss()
                    return@withResumed
                }

                // Only the first target view is used, paired with 8 dp converted to pixels for the
                // current density.
                mediator.init(
                    arrayOf(
                        Data(popupContent,
                            Target(targetViews.first(), TngDensityUtil.dp2px(8f))
                        ))
                )
            }
        }
    }

    override fun layoutHeightChanged(isTopBanner: Boolean) {
        // The parameter defaults to false, so calls made without an argument never trigger a
        // relayout.
        if (isActive() && isTopBanner) {
            onLayoutHeightChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        homepageCallback?.removeCoachMarkManager()
        homepageCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        moduleId = arguments?.getString(MODULE_ID)
        super.onViewCreated(view, savedInstanceState)

        // 将弹窗设置为附属于父窗口的对话框类型
        val dialogWindow = dialog?.window
        // The attached-dialog window type ties this dialog's window to its parent window.
        dialogWindow?.attributes = dialogWindow?.attributes?.also {
            it.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        }

        // Back presses and outside taps cannot close it, so the next button is the only
        // user-driven dismissal.
        isCancelable = false
        val mediator = PunchHoleCoachMarkMediator(binding.root, binding.coachMarkPopup)

        mediator.let {
            this.mediator = it
        }

        binding.coachMarkPopup.setOnNextClickListener {
            // Must match the "VISACARD" check in I18n so the tracking, flag and text refer to the
            // same module.
            if(moduleId == "VISACARD"){
                StorageHelper.putBoolean("is_show_visa_card_coach", false)
                CbhTracker("").clickVisaCoachMark()
            } else {
                // 填写SPM埋点
                CleverTapTracker.addTngCardSpm()
                EventTrack.spmClick(EventReportItem(spmId = "TNGAPP.HOME.SERVICE.NewTngCardCm1"))
                StorageHelper.putBoolean("is_show_tng_card_coach", false)
            }
            // Dismissal is requested before the callback runs, so the host is notified while this
            // dialog is already closing.
            dismissAllowingStateLoss()
            callback?.completeShowMark()
        }
    }

    override fun preSearchServiceBean(allList: ArrayList<ServiceBean>) {
    }

    override fun searchServiceView(view: View, servicesBean: ServiceBean) {
    }

    override fun setCompleteShowMark(iCompleteShowMarkCallback: ICompleteShowMarkCallback) {
        callback = iCompleteShowMarkCallback
    }

    override fun showOldDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, null)
    }

    @StabilityInferred(parameters = 1)
    class I18n {

        /**
         * A null or any non-"VISACARD" id falls back to the translated TNG card strings, and
         * everything runs on Dispatchers.IO.
         */
        suspend fun provideI18nContent(moduleId: String? = null): PopupContent = withContext(Dispatchers.IO){

            val cbhI18n = CbhI18n()

            val title = if (moduleId == "VISACARD") cbhI18n.coachMarkVisaTitle() else translate(
                "homepage.tngcard.coachMark.title",
                R.string.homepage_tngcard_coachmark_title,
            )
            val content = if (moduleId == "VISACARD") cbhI18n.coachMarkVisaBody() else translate(
                    "homepage.tngcard.coachMark.content",
                    R.string.homepage_tngdcard_coachmark_content)


            // The third value is the button label, shared by both modules.
            return@withContext PopupContent(title, content,
                translate(
                    "guide.got_it.title",
                    R.string.guide_got_it_title
                ))
        }

    }

    companion object {

        private const val MODULE_ID = "moduleId"
        /**
         * Bundles the moduleId so it survives fragment recreation and is read back in
         * onViewCreated.
         */
        fun newInstance(moduleId: String): HomeTngCardCoachMarkDialog {
            val args = Bundle()
            args.putString(MODULE_ID, moduleId)
            return HomeTngCardCoachMarkDialog().apply { arguments = args }
        }

    }
}
