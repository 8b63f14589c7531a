/*
 * Shows a popup announcing a newly unlocked money packet design. A caller builds it with
 * newInstance, which stores the design id and dialog type in the arguments. onCreateView reads the
 * type from the arguments and picks the matching text set. It then renders a Compose view using
 * the packet image and the collected and total counts from the campaign manager. The CTA logs a
 * click, closes the popup and opens the campaign activity, and onViewCreated logs an exposure
 * event.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.NewDesignUnlockedDialogType
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity
import my.com.dorrevia.funding.moneypacket.campaign.ui.reward.MoneyPacketNewDesignPopUpView
import my.com.dorrevia.funding.moneypacket.campaign.ui.tracker.CampaignNewDesignUnlockedTracker
import unnamed.IMoneyPacketPopupViewI18n
import unnamed.NewDesignCompletionPopupViewI18n
import unnamed.NewDesignProgressPopupViewI18n
import unnamed.NewDesignStandardPopupViewI18n

/**
 * New design unlocked reward popup fragment.
 */
@AndroidEntryPoint
class NewDesignUnlockedDialogFragment : Hilt_NewDesignUnlockedDialogFragment() {

    @Inject
    lateinit var campaignManager: MoneyPacketCampaignManager

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Created with each fragment instance rather than injected, so a recreated fragment gets a
     * fresh tracker.
     */
    private val tracker = CampaignNewDesignUnlockedTracker()

    companion object {
        private const val ARG_DESIGN_ID = "arg_design_id"
        private const val ARG_DIALOG_TYPE = "arg_dialog_type"

        // This is the way to build the fragment with its values, and both
        // values travel in arguments so they survive recreation.
        fun newInstance(designId: String, type: NewDesignUnlockedDialogType): NewDesignUnlockedDialogFragment {
            return NewDesignUnlockedDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DESIGN_ID, designId)
                    putParcelable(ARG_DIALOG_TYPE, type)
                }
            }
        }
    }

    /**
     * The when is an expression over the enum without an else, so adding a dialog type will not
     * compile until it gets a branch here.
     */
    private fun getI18n(dialogType: NewDesignUnlockedDialogType): IMoneyPacketPopupViewI18n {
        return when (dialogType) {
            NewDesignUnlockedDialogType.STANDARD -> NewDesignStandardPopupViewI18n()
            NewDesignUnlockedDialogType.PROGRESS -> NewDesignProgressPopupViewI18n()
            NewDesignUnlockedDialogType.COMPLETION -> NewDesignCompletionPopupViewI18n()
        }
    }

    private fun getPacketImage(): CampaignImage {
        // Missing arguments or a missing id fall back to the manager's default design. If no
        // design in the list matches, the bundled before-open drawable is used with a null first
        // argument.
        val designId = arguments?.getString(ARG_DESIGN_ID) ?: campaignManager.defaultDesignId
        val design = campaignManager.campaignDesignList.find { it.id == designId }
        return design?.packetBeforeOpen ?: CampaignImage(null, R.drawable.fund_money_packet_campaign_design_before_open)
    }

    private fun onCtaClick() {
        // The click is logged before the dialog closes and the campaign page opens.
        tracker.onViewCollectionCtaClick()
        dismiss()

        // Open the campaign page
        val intent = Intent(requireContext(), MoneyPacketCampaignActivity::class.java)
        startActivity(intent)
    }

    private fun onDismiss() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On Tiramisu and later the typed getParcelable overload is used, while older versions
        // read an untyped Parcelable and safe-cast it. Null arguments, an absent key or a wrong
        // type all yield STANDARD.
        val dialogType = arguments?.let { args ->
            if (isAtLeastTiramisu()) {
                args.getParcelable(ARG_DIALOG_TYPE, NewDesignUnlockedDialogType::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_DIALOG_TYPE) as? NewDesignUnlockedDialogType
            }
        } ?: NewDesignUnlockedDialogType.STANDARD
        val i18n = getI18n(dialogType)

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // the content does not outlive this dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // getPacketImage and the counts are read inside the content lambda, so they are
                // evaluated again on each recomposition. The counts are passed as strings, for
                // example collected 3 of total 8 becomes "3" and "8".
                MoneyPacketNewDesignPopUpView(
                    image = getPacketImage(),
                    i18n = i18n,
                    collectedCount = campaignManager.collectedDesignCount.toString(),
                    totalCount = campaignManager.campaignDesignCount.toString(),
                    imageLoader = imageLoader,
                    onCtaClick = ::onCtaClick,
                    onDismiss = ::onDismiss
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, so a recreated view logs another exposure with the current
        // collected count.
        tracker.onPageExpose(campaignManager.collectedDesignCount)
    }
}
