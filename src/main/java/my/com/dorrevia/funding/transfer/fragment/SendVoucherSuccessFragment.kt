/*
 * Shows the screen after a voucher is sent. It first stores a sent status in shared preferences.
 * Then, while the view is started, it collects the voucher state shared with the activity and
 * fills the gift card, the award text and a receiver/date list from it. The back button and the
 * send text view both close the host activity. Each non-null state emission redraws the card and
 * fires an exposure tracking event.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.StringJoiner
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.databinding.FragmentSendVoucherSuccessBinding
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherSuccessFragmentI18N
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel

@AndroidEntryPoint
class SendVoucherSuccessFragment : Hilt_SendVoucherSuccessFragment() {

    @Inject
    lateinit var i8N: SendVoucherSuccessFragmentI18N

    /**
     * The binding is created by the delegate, and getLayout returns its root as the fragment's
     * view.
     */
    private val viewBinding by FragmentViewBinding(FragmentSendVoucherSuccessBinding::class.java, this)
    /**
     * activityViewModels gives the same instance the host activity and its other fragments use, so
     * the voucher set there is what this screen collects.
     */
    private val activityModel: SyncContactActivityViewModel by activityViewModels()

    override fun getLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun initData() {
        // The status is stored before any rendering, so it is recorded even if no voucher ever
        // arrives; apply writes it in the background.
        PreferencesTngdCacheSimpleData.getSharedPreferences(requireContext()).edit().putString("sendCouponStatus", "SENT_SUCCESSFULLY").apply()
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts each time the view reaches STARTED and is cancelled when it stops,
            // which also ends the collect below until the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity?.apply {
                    // The callback is tied to the fragment's lifecycle rather than the view's, and
                    // pressing back finishes the whole activity instead of popping this fragment.
                    onBackPressedDispatcher.addCallback(this@SendVoucherSuccessFragment) {
                        finish()
                    }
                }

                viewBinding.textviewSend.setOnClickListener { activity?.finish() }

                activityModel.state.collect {
                    // Nothing is rendered until a voucher is available.
                    if (it != null) {
                        ImageLoadUtils.load(context, it.image, viewBinding.viewSuccessGift.imageviewGift)
                        viewBinding.viewSuccessGift.textviewGiftTitle.text = it.description
                        viewBinding.viewSuccessGift.textviewGiftNumber.text = it.voucherNumber.toString()

                        val isNearToExpire = it.isLessThanSpecifiedTime
                        // A voucher near expiry gets the red colour and expiring icon; any other
                        // gets the grey colour and calendar icon.
                        val (color, drawableRes) = if (isNearToExpire) {
                            R.color.tngd_FF3B30 to my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_expiring
                        } else {
                            R.color.tngd_969696 to my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_calendar
                        }
                        viewBinding.viewSuccessGift.textviewGiftLeft.apply {
                            setTextColor(ContextCompat.getColor(requireContext(), color))
                            setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
                        }
                        viewBinding.viewSuccessGift.textviewGiftLeft.text = it.timeLeft

                        // Non-blank parts are joined by newlines. For example, prefix "Get",
                        // amount "10" with unit "RM" and type "Cashback" give
                        // "Get\nRM10\nCashback". Unit "%" with amount "5" gives "5%", and any
                        // other unit shows the amount alone.
                        val sj = StringJoiner("\n")
                        if (it.awardContent.displayInfoListPre.isNotBlank()) {
                            sj.add(it.awardContent.displayInfoListPre)
                        }
                        val amountAndUnitStr = when (it.awardContent.unit) {
                            "%" -> it.awardContent.amount + "%"
                            "RM" -> "RM" + it.awardContent.amount
                            else -> it.awardContent.amount
                        }
                        if (amountAndUnitStr.isNotBlank()) {
                            sj.add(amountAndUnitStr)
                        }
                        if (it.awardType.isNotBlank()) {
                            sj.add(it.awardType)
                        }
                        viewBinding.viewSuccessGift.textviewGiftAwardUnitAmount.text = sj.toString()

                        i8N.setText(viewBinding)

                        // The deprecated untyped Bundle lookup returns null when the key is
                        // missing or holds another type, and then no receiver/date list is shown.
                        val data = arguments?.run {
                            @Suppress("DEPRECATION")
                            val arg = this["sendVoucherSuccessFragmentArgs"]
                            arg as? SendVoucherSuccessFragmentArgs
                        }
                        if (data != null) {
                            // A new adapter with two label/value rows is set on every emission,
                            // replacing the previous one.
                            val adapter = VoucherSuccessAdapter()
                            viewBinding.recyclerview.adapter = adapter
                            adapter.setList(
                                arrayListOf(
                                    VoucherBean(
                                        i8N.getReceiver(),
                                        data.receiverName,
                                    ),
                                    VoucherBean(
                                        i8N.getDateAndTime(),
                                        data.date
                                    )
                                )
                            )
                        }
                        // Fires once for each non-null emission, so a repeated or restarted
                        // collect tracks again.
                        CleverTapTracker.Voucher.sendVoucherSuccessExpose()
                    }
                }
            }
        }
    }
}

/**
 * Matches the literal key read from the arguments when the receiver and date are loaded.
 */
const val SEND_VOUCHER_SUCCESS_FRAGMENT_ARGS = "sendVoucherSuccessFragmentArgs"
