/*
 * Asks the user whether to save a card. Later only dismisses, while Save posts an empty fragment
 * result under REQUEST_KEY_SAVE_CARD for the caller to pick up and then dismisses. Both buttons
 * report to a tracker first; it is built from the host activity and the EXTRA_IS_NEW_CARD_SCREEN
 * flag and registered in onCreate. A security tip view is themed by the KYC check, and only the
 * KYC branch gives it a click listener.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.setFragmentResult
import app.urls.CdpActionType
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.view.TNGTipsView
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogSaveCardTipBinding
import my.com.dorrevia.funding.reload.homeentry.addcard.tracker.SaveCardTipDialogTracker
import my.com.dorrevia.member.isKycCompletedAndUserTipsGrayscale

/**
 * The Save button posts an empty Bundle under this key, so listeners learn only that Save was
 * tapped.
 */
internal const val REQUEST_KEY_SAVE_CARD = "keySaveCard"

/**
 * This dialog and PpuTipDialog both read this key as a boolean, and an absent value gives false.
 */
internal const val EXTRA_IS_NEW_CARD_SCREEN = "isNewCardScreen"

@StabilityInferred(parameters = 0)
internal class SaveCardTipDialog : BaseDialogFragment(R.layout.fund_dialog_save_card_tip) {

    private val binding: FundDialogSaveCardTipBinding by viewBinding(FundDialogSaveCardTipBinding::bind)

    private val tracker: SaveCardTipDialogTracker by lazy(LazyThreadSafetyMode.NONE) {
        SaveCardTipDialogTracker(
            activity,
            arguments?.getBoolean(EXTRA_IS_NEW_CARD_SCREEN) ?: false
        )
    }

    /**
     * The same translated text is used for both the default content and the title. When
     * isKycCompletedAndUserTipsGrayscale is true, it sets KYC_THEME and a click that opens the web
     * micro app at CdpActionType.eKycUrl with fixed parameters. It then returns early, so
     * NO_KYC_THEME never overwrites that theme.
     */
    private fun initSecurityTip() {
        binding.tvSecurityTip.apply {
            val tVTipsViewMsg = translate(
                "reload_bind.label.bind_card_guide",
                my.com.dorrevia.common.R.string.common_tips_view_msg
            )
            setDefaultContentText(tVTipsViewMsg)
            setTitleText(tVTipsViewMsg)
            if (isKycCompletedAndUserTipsGrayscale()) {
                setTheme(TNGTipsView.ThemeType.KYC_THEME)
                setOnClickListener {
                    WebViewMicroApp.start(
                        requireActivity(),
                        //goes to the zero liability (TNGuard) page
                        CdpActionType.eKycUrl,
                        //from:cards,status:HomeListConstants.COMPLETED,defaultTitle:Zero Liability
                        mapOf(
                            "from" to "cards",
                            "status"  to "HomeListConstants.COMPLETED",
                            "defaultTitle" to "Zero Liability" )
                    )

                }
                return
            }
            setTheme(TNGTipsView.ThemeType.NO_KYC_THEME)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_Thin)
        pageTrackerObserver.add(tracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMsg.text = translate(
            "relaod.orc.label.save_card_nt",
            R.string.fund_save_card_dialog_desc
        )
        binding.tvLater.text = translate(
            "reload.orc.button.later",
            my.com.dorrevia.common.R.string.fund_save_card_dialog_later
        )
        binding.tvSave.text = translate(
            "reload.orc.button.yes_save",
            R.string.fund_save_card_dialog_save
        )
        binding.tvLater.setOnClickListener {
            tracker.laterBtn()
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            tracker.saveBtn()
            setFragmentResult(REQUEST_KEY_SAVE_CARD, Bundle())
            dismiss()
        }
        // This runs after super.onViewCreated, once the binding can be read.
        initSecurityTip()
    }
}
