/*
 * Fills the transfer steps page with localized text and shows the user's formatted DuitNow mobile
 * number. It wires two taps: tapping the number copies it, and the bank button copies it, asks
 * InternationalViewModel to load the bank list and opens the bank sheet. A Compose toast host,
 * created inside setContent, confirms each successful copy. Tracker calls record the page exposure
 * and each tap.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import androidx.activity.viewModels
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.databinding.ActivityCrossBorderTransferBinding
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionTracker
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.CrossBorderFundTransferI18n
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * The four steps to receive money from a Singaporean bank through DuitNow mobile number, opened
 * from the international options' "mobileNumberEducation" tab and from MobileNumberFragment: the
 * user's DuitNow mobile number to copy, and "select preferred bank", which copies it and shows the
 * Singaporean banks (CrossBorderBankListBottomSheetFragment, on this page's InternationalViewModel).
 */
class CrossBorderFundTransferActivity : BaseActivity() {

    private lateinit var binding: ActivityCrossBorderTransferBinding

    private val i18n = CrossBorderFundTransferI18n()

    private val viewModel by viewModels<InternationalViewModel>()

    private val tracker = ReloadInternationOptionTracker(this)

    /**
     * Stays null until the Compose content first composes. copyMobileNumber uses a safe call on
     * it, so a copy before then shows no toast.
     */
    private var toastHostState: ToastHostState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrossBorderTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisible(i18n.getTitle())
        binding.titleView.setOnLeftClick { finish() }
        binding.tvDuitNowDescribe.text = i18n.getSubTitle()
        binding.tvContent1.text = i18n.getFirstStepTitle()
        binding.tvContent2.text = i18n.getSecondStepTitle()
        binding.tvContent3.text = i18n.getThirdStepTitle()
        binding.tvContent4.text = i18n.getFourthStepTitle()
        binding.optionsToast.setContent {
            // Kept in the field so that copyMobileNumber, which runs outside Compose, can show
            // toasts on this host.
            toastHostState = rememberToastHost()
            CToastHost(hostState = toastHostState!!, duration = 5000)
        }
        // The number shown comes from the view model's formatter, while copying reads the number
        // from the mobile info storage, so the clipboard text can differ from the displayed text.
        binding.tvDuitnowMobile.text = viewModel.getFormatMobile()
        binding.llDuitnowContent.onThrottleClick {
            copyMobileNumber()
            tracker.onEducationCopyClick()
        }
        binding.btnDuitnowShare.text = i18n.getSelectBankTitle()
        binding.btnDuitnowShare.onThrottleClick {
            tracker.onBankDialogClick()
            // The copy runs before the load and the sheet, so the number is already on the
            // clipboard when the user picks a bank. The sheet opens at once while the list loads.
            copyMobileNumber()
            viewModel.loadInternationReloadBankList(this)
            CrossBorderBankListBottomSheetFragment.newInstance().show(supportFragmentManager)
        }
        tracker.onMobileNoEducationExposure()
    }

    private fun copyMobileNumber() {
        // The toast appears only when copyToClipboard returns true.
        if (copyToClipboard(this, "Copy Duitnow mobile number", provideIMobileInfoStorage().mobileInfo.queryMobileNumber())) {
            toastHostState?.showToast(i18n.getMobileNumberCoied(), CToastState.Generic)
        }
    }
}
