/*
 * Shows the money packet that was just created in a full-screen dialog with a transparent
 * background, and offers share, QR and copy-link actions. The packet data comes from the args
 * LiveData of the activity-scoped view model. Each action passes a URL from that data to the host
 * SendMoneyPacketDetailActivity. A remote config decides which share buttons appear. Each
 * dismissal, whatever closed the dialog, then starts the biometric deep-link entry.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogAnimateBinding
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.AnimateDialogI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier

class AnimateDialog : BaseDialogFragment(R.layout.fund_dialog_animate), View.OnClickListener, IMoneyPacketThematicPage {
    private val binding by FragmentViewBinding(FundDialogAnimateBinding::class.java, this)

    /**
     * Passes this page to the theme applier, which gets its target views from provideViewMap; the
     * call in onViewCreated ignores the returned flag.
     */
    override fun applyTheme(): Boolean {
       val success= MoneyPacketThemeApplier.applyThemeToPage(this)
        return success
    }

    /**
     * Share and QR close the dialog before calling the activity, while copy-link leaves it open.
     * Share and copy-link send shortenUrl, but QR sends encryptedUrl.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_share -> {
                navController.navigateUp()
                sendMoneyPacketDetailActivity?.share(result?.shortenUrl)
            }
            R.id.image_qr -> {
                navController.navigateUp()
                sendMoneyPacketDetailActivity?.showQrFragment(navController, result?.encryptedUrl)
            }
            R.id.image_link -> {
                sendMoneyPacketDetailActivity?.copyLink(result?.shortenUrl)
            }
            R.id.close -> navController.navigateUp()
        }
    }

    private val i18n = AnimateDialogI18n()
    private val activityViewModel: SendMoneyPacketDetailActivityViewModel by activityViewModels()
    /**
     * Stays null until the args LiveData emits, so a click before then passes a null URL to the
     * activity.
     */
    private var result: CreateResultRpcResult? = null

    /**
     * Set in onViewCreated in the same pass that registers the click listeners, so it is ready
     * before onClick can run.
     */
    private lateinit var navController: NavController
    /**
     * Null when the host is another activity type; the activity calls are then skipped, but share
     * and QR still navigate up.
     */
    private var sendMoneyPacketDetailActivity: SendMoneyPacketDetailActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless full-screen style has to be set here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the layout's own drawing shows behind the
        // full-screen content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from close, share, QR or outside dismissal.
        DeepLinkHelper.navigateToEnableDeviceBiometricForAfterPaymentEntry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //处理内嵌状态的应用
        ViewUtils.setSystemBarInsets(view)
        arrayOf<View>(binding.imageShare, binding.imageQr, binding.imageLink, binding.close).forEach {
            it.setOnClickListener(this)
        }
        navController = findNavController()
        sendMoneyPacketDetailActivity = activity as? SendMoneyPacketDetailActivity
        // Refills the texts on each new emission, so a later args update redraws the dialog.
        activityViewModel.args.observe(viewLifecycleOwner) {
            result = it?.result
            result?.apply {
                binding.tvName.text = senderName
                binding.fontTextWish.text = wishMessage
                binding.tvRm.text = "RM" + amount?.amount
                binding.tvNotes.text = i18n.message(receiverCount, type)
                binding.tvFrom.text = MoneyPacketCommonI18n.from
            }
        }
        // Share and link buttons hide when the remote config disables them; the QR button is
        // always shown.
        MoneyPacketAmcsCenter.getMoneyPacketRemoteConfig().also {
            binding.imageShare.isVisible = !it.isSharePanelDisable
            binding.imageLink.isVisible = !it.isShareLinkDisable
            binding.imageQr.isVisible = true
            binding.textShare.text = i18n.shareBy
        }
        // Runs last because provideViewMap reads binding views, which exist only once the view is
        // created.
        applyTheme()
    }

    /**
     * Maps the theme key for the unopened packet background to its image view.
     */
    override fun provideViewMap(): Map<String, ImageView>  = mapOf(
        "packet_before_open" to binding.ivPacketBg,
    )

}
