/*
 * Shows the online banking reload channels on the add-balance page. When the view is created, it
 * shows the top-up amount from the activity-scoped ReloadListActivityViewModel, attaches the
 * adapter, adds a header row once, and sends item taps back to that view model. The channel list
 * comes from the view model's onlineBaningItems LiveData. Each new value replaces what the adapter
 * holds.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.aliservice.amcs.RtpAmcsCenter
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentOnlineBankingBinding
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.homeentry.bank.adapter.OnlineBankingListAdapter

/**
 * 添加余额页，添加新卡，线上网银模块
 */
class OnlineBankingFragment : BaseFragment(R.layout.fund_fragment_online_banking) {
    private val binding by viewBinding(FundFragmentOnlineBankingBinding::bind)
    /**
     * The adapter belongs to the fragment instance, not to its view, so the adapter and its header
     * outlive a view that is destroyed and recreated.
     */
    private val adapter = OnlineBankingListAdapter<FundChannels>()
    /**
     * Set after the header is added, so a second header is not stacked onto the same adapter when
     * onViewCreated runs again for a new view.
     */
    private var headerAdded = false
    private val activityViewModel by activityViewModels<ReloadListActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The amount is read once here and not observed, so a later change to it only shows when
        // the view is built again.
        binding.reloadAmountView.setReloadAmount(activityViewModel.getTopUpAmount())
        with(binding.recycler) {
            setAdapter(this@OnlineBankingFragment.adapter)
            layoutManager = LinearLayoutManager(context)
        }

        // The header is added once per adapter, before the list observer first starts, so it sits
        // above every item set through setList.
        if (!headerAdded) {
            addHeaderView(context)
            headerAdded = true
        }

        // Looks up the channel at the tapped position in the adapter and hands it, with the host
        // activity, to the view model to act on.
        adapter.setOnItemClickListener { _, _, position ->
            activityViewModel.onOnlineBankingItemClicked(
                activity = requireActivity(),
                channel = adapter.getItem(position)
            )
        }
        observeData()
    }

    private fun addHeaderView(context: Context) {
        // Builds a horizontal, vertically centred row: the label text, then the FPX icon, then the
        // DuitNow icon when the switch allows it.
        adapter.addHeaderView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Only the start padding is set, to 20dp; the row keeps its existing top, right and
            // bottom padding.
            setPadding(TngDensityUtil.dp2px(20), paddingTop, paddingRight, paddingBottom)
            gravity = Gravity.CENTER_VERTICAL

            val tvHeader = FontTextView(
                context,
                getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
            ).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        my.com.dorrevia.common.R.color.tngd_787878
                    )
                )
                // The text comes from translate by key, with the string resource passed as the
                // second argument.
                text = translate(
                    "reload.online.label.support_channels",
                    R.string.fund_reload_support_channels
                )

            }
            addView(tvHeader)

            val ivFpx = ImageView(context).apply {
                setImageResource(R.drawable.fund_ic_fpx)
            }
            // Each icon is a fixed 34dp by 34dp square, converted to pixels through
            // TngDensityUtil.
            addView(ivFpx, LinearLayout.LayoutParams(
                TngDensityUtil.dp2px(34),
                TngDensityUtil.dp2px(34)
            ))

            // 如果开关打开，显示 DuitNow 图标
            if (RtpAmcsCenter.isMainFeatureSwitchOn()) {
                val ivDuitNow = ImageView(context).apply {
                    setImageResource(R.drawable.fund_ic_duitnow)
                }
                addView(ivDuitNow, LinearLayout.LayoutParams(
                    TngDensityUtil.dp2px(34),
                    TngDensityUtil.dp2px(34)
                ))
            }

        })

    }

    private fun observeData() {
        // The observer is bound to viewLifecycleOwner, so it is removed along with the view. The
        // observer added when the view is recreated gets the latest list again and refills the
        // adapter.
        activityViewModel.onlineBaningItems.observe(viewLifecycleOwner, Observer<List<FundChannels>>() {
            adapter.setList(it)
        })

    }
}
