package my.com.dorrevia.payment.wear.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.payment.databinding.ActivityWearListBinding
import my.com.dorrevia.payment.databinding.LayoutWearDetailBinding
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceDetail
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment
import my.com.dorrevia.payment.wear.i18n.PaymentWearListI18n
import my.com.dorrevia.payment.wear.tracker.PaymentWearListTracker
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel

/**
 * The linked watches (PaymentNavigator.navigateToWearList, PaymentWearNavigator.navigateToList):
 * the list the view model queries, or the empty notice; a watch opens its settings, the link button
 * the scanner.
 */
@AndroidEntryPoint
class PaymentWearListActivity : Hilt_PaymentWearListActivity() {

    private val viewModel: PaymentWearListViewModel by viewModels()

    private val navigator = PaymentWearNavigator()

    private val tracker by lazy { PaymentWearListTracker() }

    private val i18n by lazy { PaymentWearListI18n() }

    private lateinit var binding: ActivityWearListBinding

    private val adapter = WearAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonTitleView.setTitleVisible(i18n.title())
        binding.commonTitleView.setOnLeftClick { finish() }
        binding.layoutEmpty.ftvTitle.text = i18n.emptyTitle()
        binding.layoutEmpty.ftvBluetoothNotice.text = i18n.bluetoothTips()
        binding.layoutEmpty.ftvNotice1.text = i18n.notice1()
        binding.layoutEmpty.ftvNotice2.text = i18n.notice2()
        binding.clBtnContainer.btnLinkWear.text = i18n.linkWear()
        binding.clBtnContainer.tvBottomTips2.text = i18n.supportTips()
        binding.clBtnContainer.btnLinkWear.setOnClickListener {
            tracker.onLinkClick()
            navigator.navigateToScan(this)
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryFlow().collect { state ->
                    when (state) {
                        is CommonState.Loading -> showLoading()
                        is CommonState.Success -> {
                            hideLoading()
                            adapter.submit(state.data)
                            binding.layoutEmpty.root.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
                            binding.recycler.visibility = if (state.data.isEmpty()) View.GONE else View.VISIBLE
                        }
                        is CommonState.Failure -> {
                            hideLoading()
                            showPaymentWearErrorFragment(
                                this@PaymentWearListActivity,
                                (state.throwable as? RpcApiException)?.status.orEmpty(),
                                Observer { },
                            )
                        }
                    }
                }
            }
        }
        viewModel.deviceTipsEvent.observe(this) { state ->
            if (state is CommonState.Success) {
                binding.tvWearSafety.text = i18n.topTips(state.data.remainingHours)
                binding.clBtnContainer.tvBottomTips2.text = i18n.supportV2Tips(state.data.totalDevice)
            }
        }
        viewModel.queryWearList()
    }

    private inner class WearAdapter : RecyclerView.Adapter<WearAdapter.Holder>() {

        private var items: List<PaymentWearDeviceDetail> = emptyList()

        fun submit(list: List<PaymentWearDeviceDetail>) {
            items = list
            notifyDataSetChanged()
        }

        inner class Holder(val itemBinding: LayoutWearDetailBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutWearDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val detail = items[position]
            holder.itemBinding.ftvWearName.text = detail.detailInfo.gadgetName
            holder.itemBinding.ftvWearBrand.text = "${i18n.brand()} ${detail.detailInfo.gadgetBrand.orEmpty()}"
            holder.itemBinding.ftvWearModel.text = "${i18n.model()} ${detail.detailInfo.gadgetModel.orEmpty()}"
            holder.itemBinding.ftvWearStatus.text = i18n.active()
            holder.itemBinding.root.setOnClickListener {
                navigator.navigateToUnbindWear(this@PaymentWearListActivity, detail)
            }
        }
    }
}
