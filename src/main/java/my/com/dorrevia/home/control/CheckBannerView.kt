/*
 * Shows or hides a checklist banner based on a ChecklistState. A Visible state is turned into a
 * BannerContent for its type, and that content is bound to the text, icon, dot and click area. If
 * the text is empty, the banner is hidden. A click acts on the type as it was when the banner was
 * last rendered. MFA opens the secure tap approval screen and tracks the click. PENDING_AMOUNT
 * tracks a suspended or pending click and then dispatches a deep link.
 */
package my.com.dorrevia.home.control

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.home.R
import my.com.dorrevia.home.checklist.model.ChecklistDisplayItem
import my.com.dorrevia.home.checklist.model.ChecklistState
import my.com.dorrevia.home.checklist.model.enums.CheckListType
import my.com.dorrevia.home.control.tracker.ChecklistTracker
import my.com.dorrevia.home.databinding.ViewCheckBannerBinding
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.user.ISecureTapApprovalNavigator

@StabilityInferred(parameters = 0)
class CheckBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating attaches the layout to this view on first access. A view that only ever receives
     * Hidden never inflates it.
     */
    private val binding: ViewCheckBannerBinding by lazy {
        ViewCheckBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    fun updateState(state: ChecklistState) {
        when (state) {
            is ChecklistState.Hidden -> visibility = GONE
            is ChecklistState.Visible -> renderContentByType(state)
        }
    }

    private fun renderContentByType(state: ChecklistState.Visible) {
        val content = createBannerContent(state)
        
        // Empty text is the "nothing to show" signal. For example, a PENDING_AMOUNT state whose
        // displayItem is not a PendingAmountDisplayItem gets the default empty content. That hides
        // the banner instead of showing a blank one.
        if (content.text.isNotEmpty()) {
            binding.apply {
                tapTvContent.text = content.text
                tapIvView.setImageResource(content.iconResId)
                tapIvDot.visibility = if (content.showDot) VISIBLE else GONE
                
                // The listener is set again on every Visible render. The lambda captures that
                // render's state, so a click always follows the latest type and display item.
                ViewUtils.onThrottleClick(tapClView) {
                    when(state.type){
                        CheckListType.MFA -> {
                            Hummingbird.provide(ISecureTapApprovalNavigator::class.java)
                                .navigateSecureTapAuthActivity(context)
                            HomeTracker(this).trackSpmClick("TNGAPP.HOMEPAGE.TAP_SECURE_MENU.tapSecureBtn")
                            HomePageCTTracker.clickOnHomeSecureTapBanner()
                        }
                        CheckListType.PENDING_AMOUNT -> {
                            val item = state.displayItem as? ChecklistDisplayItem.PendingAmountDisplayItem
                            // This uses the same empty-clearByDateTime test as
                            // createPendingAmountContent. As a result, the suspended click event
                            // pairs with the suspended copy, and the pending event pairs with the
                            // dated copy.
                            if(item != null && item.clearByDateTime.isEmpty()){
                                ChecklistTracker.onSuspendedPaymentBannerClick()
                            } else {
                                ChecklistTracker.onPendingPaymentBannerClick()
                            }
                            URIDispatcherImp.dispatchURI("tngdwallet://client/dl/sosbalance")
                        }
                    }
                }
            }
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    private fun createBannerContent(state: ChecklistState.Visible): BannerContent {
        // This when has no else branch, so it must cover every CheckListType. A new type has to be
        // handled here and in the click handler.
        return when(state.type){
            CheckListType.MFA -> createMFAContent()
            CheckListType.PENDING_AMOUNT -> createPendingAmountContent(state.displayItem)
        }
    }

    private fun createMFAContent(): BannerContent {
        val text = TNGLanguageStoreManager.getCopyWritingString(
            "home.totp.banner.pending.approval",
            context.getString(R.string.home_totp_banner_pending_approval)
        )

        return BannerContent(
            text = SpannableString(text),
            iconResId = R.drawable.home_outlined_tapsecure,
            showDot = true
        )
    }
    
    private fun createPendingAmountContent(displayItem: ChecklistDisplayItem?): BannerContent {
        // A null displayItem, or an item of another kind, returns the default BannerContent with
        // empty text. renderContentByType then hides the banner.
        val item = displayItem as? ChecklistDisplayItem.PendingAmountDisplayItem ?: return BannerContent()
        // An empty clearByDateTime selects the suspended copy, which fills in only the amount.
        // Otherwise the date is added as a second placeholder, and both the amount and the date
        // are bolded in the result.
        val text = if(item.clearByDateTime.isEmpty()){
            SpanStringUtils.setTextBold(
                TNGLangPlaceHolderBuilder(item.amount).build(
                    translate(
                        "homepage.reminder.banner.pendingAmount.suspended.desc",
                        R.string.home_checklist_sos_balance_expired
                    )
                ),
                item.amount
            )
        } else {
            SpanStringUtils.setTextBold(
                TNGLangPlaceHolderBuilder(item.amount)
                    .addPlaceHolderText(item.clearByDateTime)
                    .build(
                        translate(
                            "homepage.reminder.banner.pendingAmount.desc",
                            R.string.home_checklist_sos_balance_valid
                        )
                    ),
                item.amount, item.clearByDateTime
            )
        }
        
        return BannerContent(
            text = text,
            iconResId = R.drawable.tngd_icon_pending,
            showDot = false
        )
    }

    /**
     * The defaults mean "nothing to show". The icon value 0 is never applied, because empty text
     * hides the banner before any binding happens.
     */
    private data class BannerContent(
        val text: SpannableString = SpannableString(""),
        val iconResId: Int = 0,
        val showDot: Boolean = false
    )
}
