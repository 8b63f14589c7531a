/*
 * Shows a list of transfer options in a Compose bottom sheet and turns a tapped option into a deep
 * link before closing the sheet. onCreateView builds the sheet state from the repository's items
 * and the i18n title. onViewCreated then expands the sheet, prepares money packet campaign assets
 * or theme data, and watches the activity-scoped corner-mark view model to badge the gifting item.
 * drawerState is assigned in onCreateView, and both the click handler and the observer read it, so
 * it must exist before either of them runs. A standalone preview renders the same sheet with
 * sample integer-keyed items.
 */
package my.com.dorrevia.home.control.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import coil.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.CoilImagePreLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.IMoneyPacketThemeManager
import my.com.dorrevia.funding.moneypacket.MoneyPacketThemeEntryPoint
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.home.R
import my.com.dorrevia.home.control.floatview.isLostNetWorkConnect
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheet
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheetItem
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheetState
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.common.R as CommonR

@AndroidEntryPoint
class HomeTransferDrawer : Hilt_HomeTransferDrawer() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var moneyPacketCampaignManager: MoneyPacketCampaignManager

    /**
     * Scoped to the host activity, so the corner-mark data and its clicked state are shared with
     * other screens of that activity rather than owned by this sheet.
     */
    private val cornerMarkViewModel by activityViewModels<HomeCornerMarkViewModel>()

    private val i18n = TransferDrawerI18n()

    /**
     * Built on first use so that the injected campaign manager is already set when the repository
     * receives it.
     */
    private val repository by lazy {
        TransferDrawerRepository(
            i18n = i18n,
            moneyPacketCampaignManager = moneyPacketCampaignManager,
        )
    }

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerState: ListBottomSheetState<TransferDrawerItemType>

    private val tracker = HomeTransferDrawerTracker(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val title = i18n.drawerTitle()
        val list = repository.getDrawerItems()
        drawerState = ListBottomSheetState(
            title = title,
            list = list,
        )
        return ComposeView(requireContext()).apply {
            setContent {
                TngdAppTheme {
                    ListBottomSheet(
                        state = drawerState,
                        onDrawerItemClick = ::itemClick,
                    )
                }
            }
        }
    }

    private fun itemClick(item: ListBottomSheetItem<TransferDrawerItemType>) {
        // When offline, the sheet closes without clearing a badge, tracking or navigating.
        if(isLostNetWorkConnect(activity)) {
            dismiss()
            return
        }
        // A shown badge is reported as clicked and then set to null, so the sheet drops it at once
        // without waiting for the observer.
        item.cornerMark.value?.let {
            cornerMarkViewModel.markCornerMarkClicked(it)
            item.cornerMark.value = null
        }
        // Used as a value over the enum, so this when must cover every TransferDrawerItemType, and
        // a new type will not compile without a URL here.
        val url = when (item.uniqueKey) {
            TransferDrawerItemType.TRANSFER -> "tngdwallet://client/dl/transfer/normal"
            TransferDrawerItemType.RECEIVE -> "tngdwallet://client/dl/transfer/receive"
            TransferDrawerItemType.GIFTING -> "tngdwallet://client/dl/transfer/gift"
            TransferDrawerItemType.MONEY_PACKET -> "tngdwallet://client/dl/transfer/moneyPacket"
        }
        // Tracks the tap before dispatching the link, and the sheet is dismissed only after
        // dispatch.
        tracker.onTransferDrawerItemClick(item.uniqueKey)
        URIDispatcherImp.dispatchURI(activity, url)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // maximize bottom sheet drawer
        dialog?.setOnShowListener {
            // The listener runs later than its registration, so the dialog is checked again. The
            // cast on the next line throws if the bottom sheet view is missing or is not a
            // FrameLayout.
            if (dialog == null) return@setOnShowListener
            val bottomSheet = dialog!!.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet,
            ) as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded instead of at the default peek height, so every option is
            // visible.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        fetchMoneyPacketTheme()

        // Only a Success state changes the badge. Loading or error states keep whatever mark is
        // already shown.
        cornerMarkViewModel.cornerMark.observe(viewLifecycleOwner) {
            when (it) {
                is CommonState.Success -> {
                    @Suppress("KotlinConstantConditions")
                    drawerState.list.find { it.uniqueKey == TransferDrawerItemType.GIFTING }
                        ?.apply {
                            // find returns null when no mark is named P2PGIFTING, so a later
                            // Success without that entry also clears an existing badge.
                            this.cornerMark.value = it.data
                                .find { it.name == "P2PGIFTING" }
                        }
                }

                else -> {
                }
            }
        }
    }

    private fun fetchMoneyPacketTheme() {
        // Obtained through an application entry point instead of field injection.
        val themeManager: IMoneyPacketThemeManager =
            EntryPointAccessors.fromApplication(
                ClientHelper.getClient().context,
                MoneyPacketThemeEntryPoint::class.java,
            )
                .themeManager()
        // Exactly one branch runs. An active campaign only preloads its images, and any other
        // state fetches and saves the theme data instead.
        if (moneyPacketCampaignManager.campaignState == CampaignState.ACTIVE) {
            preloadMoneyPacketCampaignImage()
        } else {
            themeManager.fetchAndSaveCdpData()
        }
    }

    /**
     * preload campaign banner image
     */
    private fun preloadMoneyPacketCampaignImage() {
        CoilImagePreLoader.preload(
            urls = getPreLoadImageList(),
            imageLoader = imageLoader,
        )
    }

    /**
     * Always returns six entries in a fixed order. A missing URL becomes an empty-string entry
     * rather than being skipped.
     */
    private fun getPreLoadImageList(): List<String> {
        val list = mutableListOf<String>()
        with(moneyPacketCampaignManager.bannerThemeConfig) {
            list.add(campaignTheme.backgroundImage.url.orEmpty())
            list.add(campaignTheme.heroImage.url.orEmpty())
            list.add(progressBarTheme.packetDesignClosedIcon.url.orEmpty())
            list.add(progressBarTheme.packetDesignOpenIcon.url.orEmpty())
            list.add(progressBarTheme.prizeIcon.url.orEmpty())
            list.add(progressBarTheme.prizeClaimedIcon.url.orEmpty())
        }
        return list
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun Preview() {
    // Uses Int keys, so the preview does not depend on TransferDrawerItemType or the repository.
    val state: ListBottomSheetState<Int> = ListBottomSheetState(
        title = "PreviewTitle",
        list = listOf(
            ListBottomSheetItem(
                uniqueKey = 0,
                title = "First",
                message = "FirstDesc",
                iconRes = CommonR.drawable.common_ic_drawer_gifting,
            ),
            ListBottomSheetItem(
                uniqueKey = 1,
                title = "Second",
                message = "Very long long text, Very long long text, Very long long text, " +
                        "Very long long text, Very long long text, Very long long text. ",
                iconRes = R.drawable.home_ic_transfer_drawer_receive,
            ),
        ),
    )
    // The click handler does nothing, so tapping an item in the preview has no effect.
    ListBottomSheet(
        state = state,
        onDrawerItemClick = {},
    )
}
