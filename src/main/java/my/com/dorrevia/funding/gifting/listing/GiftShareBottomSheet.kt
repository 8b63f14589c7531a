/*
 * Shows a Compose bottom sheet with two options, sending a gift and sharing, and reports the
 * tapped option to the host activity. In onAttach the fragment takes the activity as its
 * IGiftShareClickListener. onCreateView builds the translated list state and renders it with
 * ListBottomSheet. Each tap calls the matching listener method and then closes the sheet.
 */
package my.com.dorrevia.funding.gifting.listing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheet
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheetItem
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheetState
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * onItemClick only compares against ID_SEND_GIFT, so any other key, ID_SHARE included, goes to the
 * share callback.
 */
private const val ID_SEND_GIFT = 0
private const val ID_SHARE = 1

class GiftShareBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Each function asks translate for a text key and passes a bundled string resource as the
     * fallback.
     */
    class I18n {
        fun drawerTitle() = translate("gift.drawer.share.title", my.com.dorrevia.funding.R.string.fund_gift_drawer_share_title)

        fun sendGiftTitle() = translate("gift.drawer.share.send_gift.title", my.com.dorrevia.funding.R.string.fund_gift_drawer_share_send_gift_title)
        fun sendGiftDesc() = translate("gift.drawer.share.send_gift.desc", my.com.dorrevia.funding.R.string.fund_gift_drawer_share_send_gift_desc)

        fun shareTitle() = translate("gift.drawer.share.share.title", my.com.dorrevia.funding.R.string.fund_gift_drawer_share_share_title)
        fun shareDesc() = translate("gift.drawer.share.share.desc", my.com.dorrevia.funding.R.string.fund_gift_drawer_share_share_desc)
    }

    private val i18n = I18n()

    /**
     * The sheet always has these two items in this order, send gift first, and each is keyed by
     * its Int ID so onItemClick can tell them apart.
     */
    private fun genState(): ListBottomSheetState<Int> =
        ListBottomSheetState(
            title = i18n.drawerTitle(),
            list = listOf(
                ListBottomSheetItem(
                    uniqueKey = ID_SEND_GIFT,
                    title = i18n.sendGiftTitle(),
                    message = i18n.sendGiftDesc(),
                    iconRes = R.drawable.common_ic_drawer_gifting
                ),
                ListBottomSheetItem(
                    uniqueKey = ID_SHARE,
                    title = i18n.shareTitle(),
                    message = i18n.shareDesc(),
                    iconRes = R.drawable.common_ic_drawer_share
                )
            )
        )

    /**
     * ListBottomSheet calls this with the tapped item. It needs clickListener to be set in
     * onAttach first, or the lateinit access throws. The sheet is dismissed after either callback.
     */
    private fun onItemClick(item: ListBottomSheetItem<Int>) {
        if (item.uniqueKey == ID_SEND_GIFT) {
            clickListener.onDrawerSendGiftClick()
        } else {
            clickListener.onDrawerShareClick()
        }
        dismiss()
    }

    /**
     * This is not usable before onAttach has run.
     */
    private lateinit var clickListener: IGiftShareClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // IGiftShareClickListener, so the sheet can only be shown from such an activity.
        clickListener = requireActivity() as IGiftShareClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The state is built once each time the view is created, so the texts are translated then
        // and not again on recomposition.
        val state = genState()
        return ComposeView(requireContext()).apply {
            setContent {
                TngdAppTheme {
                    // The method reference is bound to this fragment instance, so taps reach its
                    // clickListener.
                    ListBottomSheet(state = state, onDrawerItemClick = ::onItemClick)
                }
            }
        }
    }
}
