/*
 * Shows a bottom sheet, which the user cannot cancel by other means, asking them to confirm a
 * payment, drawn with Compose inside a ComposeView. newInstance packs the cashier result and
 * bizType into the fragment arguments, and onCreateView unpacks them into a FastPaymentState that
 * FastPaymentComponent renders. The host registers callbacks through the add methods: the close
 * icon and pay button each run their callback and then dismiss, while the toggle reports its new
 * value without dismissing. The result's showNFCFastPaymentToggle attribute decides whether the
 * fast-payment toggle with its hint or a plain safety tip is shown.
 */
package my.com.dorrevia.payment.consolidated.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.ewallet.library.ui.R as CommonR
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.library_compose_ui.ui.BorderlessSwitchM3
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.consolidated.ConsolidateBlueTapI18n
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

class FastPaymentDrawer: BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView from the arguments, so it must not be read before the view is created.
     */
    private lateinit var drawerState: FastPaymentState

    /**
     * The three callbacks are plain fields set by the add methods; each is null until set, and a
     * null callback is skipped through the safe call.
     */
    private var onCancelClick: (() -> Unit)? = null
    private var onConfirmClick: (() -> Unit)? = null
    private var onToggleClick: ((Boolean) -> Unit)? = null
    private val i18n = ConsolidateBlueTapI18n()
    companion object {
        private const val EXTERNAL_DATA = "external_data"

        @JvmStatic
        fun newInstance(bizType: String, result: PaymentCashierMainResult): FastPaymentDrawer {
            return FastPaymentDrawer().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        EXTERNAL_DATA,
                        result
                    )
                    // Stored with putSerializable but read back with getString, which works
                    // because the stored object is itself a String.
                    putSerializable(
                        "biz_type",
                        bizType
                    )
                }
            }
        }
    }

    @Composable
    private fun FastPaymentComponent(state: FastPaymentState) {
        // Padding comes before background in the chain, so the background fills only the area
        // inside the 16dp inset.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .navigationBarsPadding()
                .background(cColor().tngdBackgroundDefault),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .size(24.dp)
                    .clickableWithoutRipple {
                        // The callback runs before dismiss, so the host is notified while the
                        // fragment is still attached.
                        onCancelClick?.invoke()
                        dismiss()
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painterResource(
                        R.drawable.common_circle_close
                    ),
                    contentDescription = "close",
                )
            }
            Text(
                text = i18n.confirmDrawerTitle(),
                style = cTextStyle().small
            )

            Text(
                text = "RM ${TngMoneyUtils.formatDisplay(state.result?.amount)}",
                style = cTextStyle().subHeader.copy(color = cColor().tngdTextActive)
            )
            TransactionInfoRow(label = i18n.confirmDrawerItemTitleTxnType(), value = i18n.confirmDrawerItemValueTxnPayment(), topPadding = 30.dp)
            TransactionInfoRow(label = i18n.confirmDrawerItemTitleMerchant(), value = getName(state.result), topPadding = 5.dp)
            // A missing result or attributes object counts as false and leads to the safety tip
            // branch.
            if (isShowFastPayment(state.result)) {
                FastPaymentToggle()
                FastPaymentHint()
            } else {
                ShowNormalHint()
            }
            // This adds 5dp of extra gap on top of the 8dp spacing the Column already puts between
            // children.
            Box(modifier = Modifier.height(5.dp))
            // The pay button mirrors the close icon: it runs the confirm callback and then
            // dismisses the sheet.
            CButton.Primary.Large(
                attr = ComponentAttr(size = ComponentSize.MatchParent),
                text = i18n.confirmDrawerCtaPay(),
                onClick = {
                    onConfirmClick?.invoke()
                    dismiss()
                }
            )
            Box(modifier = Modifier.height(10.dp))
        }
    }

    /**
     * Registering again replaces the earlier listener, since only one is kept.
     */
    fun addCancelClick(listener: () -> Unit) {
        onCancelClick = listener
    }

    fun addConfirmClick(listener: () -> Unit) {
        onConfirmClick = listener
    }

    fun addToggleListener(listener: (Boolean) -> Unit) {
        onToggleClick = listener
    }

    private fun getName(result: PaymentCashierMainResult?): String {
        // Falls back to an empty string so the merchant row still renders when result or
        // merchantName is null.
        return result?.merchantName ?: ""
    }

    private fun isShowFastPayment(result: PaymentCashierMainResult?): Boolean {
        // Only an explicit true turns the toggle on; null or false both hide it.
        return result?.attributes?.showNFCFastPaymentToggle == true
    }

    @Composable
    private fun FastPaymentHint() {
        AnnotatedText(
            text = i18n.confirmDrawerFastPayToggleMessage(),
            style = cTextStyle().xSmall,
            textColor = cColor().tngdTextMedium,
            linkStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextActive, fontWeight = FontWeight.SemiBold),
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
            onClick = { annotatedString, offset ->
                // open the link annotated at the tapped offset
                annotatedString.getStringAnnotations(
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let { annotation ->
                    val url = annotation.item
                    // Opens the URL stored as the item of the first annotation that covers the
                    // tapped offset; a tap outside any annotated range finds none and does
                    // nothing.
                    WebViewMicroApp.start(requireActivity(), url)
                }
                return@AnnotatedText false
            }
        )
    }

    @Composable
    private fun ShowNormalHint() {
        // The 50dp top padding leaves room in place of the toggle and hint that this branch
        // replaces.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(CommonR.drawable.icon_shield),
                contentDescription = "shield"
            )
            Text(
                text = i18n.confirmDrawerSafeTips(),
                modifier = Modifier.padding(start = 8.dp),
                textAlign = TextAlign.Start,
                color = cColor().tngdTextMedium,
                style = cTextStyle().xSmall
            )
        }

    }

    @Composable
    fun TransactionInfoRow(label: String, value: String, topPadding: Dp = 0.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                color = cColor().tngdTextMedium,
                style = cTextStyle().small
            )
            Text(
                text = value,
                color = cColor().tngdTextStrong,
                style = cTextStyle().small
            )
        }
    }

    @Composable
    private fun FastPaymentToggle() {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
            contentAlignment = Alignment.CenterStart) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                Text(
                    text = i18n.confirmDrawerFastPayToggleTitle(),
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = i18n.confirmDrawerFastPayToggleTitleTips(),
                    color = cColor().tngdTextLight,
                    style = cTextStyle().small
                )
            }
            // The remembered state starts off each time the toggle enters composition and is not
            // kept in drawerState.
            var switchOn by remember { mutableStateOf(false) }
            // Aligned to the end of the Box, so the switch sits over the right side of the title
            // row instead of following it.
            BorderlessSwitchM3(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("toggle_seamless"),
                checked = switchOn,
                onCheckedChange = {
                    switchOn = !switchOn
                    onToggleClick?.invoke(switchOn)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing or wrongly typed entry becomes null through the safe cast, and every later
        // read of result handles null.
        val externalData = arguments?.getSerializable(
            EXTERNAL_DATA
        ) as? PaymentCashierMainResult
        val bizType = arguments?.getString(
            "biz_type"
        )
        drawerState = FastPaymentState(
            bizType = bizType,
            result = externalData
        )
        // The sheet cannot be dismissed by back press or an outside tap, so only the close icon
        // and the pay button close it, each after calling its callback.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            setContent {
                TngdAppTheme {
                    // drawerState is passed once and is not Compose state, so the content shows
                    // the values read from the arguments.
                    FastPaymentComponent(drawerState)
                }
            }
        }
    }

    /**
     * An immutable holder for the two argument values; bizType is stored here but is not read by
     * the composables in this class.
     */
    class FastPaymentState(
        val bizType: String?,
        val result: PaymentCashierMainResult?
    )
}
