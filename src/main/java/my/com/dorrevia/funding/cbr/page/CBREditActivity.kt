/*
 * Shows the quote from the CbrConfrimBean and gathers the three additional fields before moving
 * on. onCreate stores the bean in CBREditViewModel and sets its balance type first, because
 * showBalanceState reads balanceType, limitAmount and isAllInputDone from the view model. Each
 * drop-down pick goes through onAdditionalSelect, which updates the view model and re-runs
 * showBalanceState. When viewModel.onRestart returns a state flow, onRestart re-runs
 * showBalanceState once loading ends. The confirm button's label, enabled state and action all
 * follow balanceType: daily limit disables it, insufficient turns it into reload, and any other
 * type enables it once isAllInputDone is true.
 */
package my.com.dorrevia.funding.cbr.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torlador.uikitsdk.view.DropDown
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.ui.CBRLeavePageDialog
import my.com.dorrevia.funding.cbr.common.data.AmountType
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.viewmodel.CBREditViewModel
import my.com.dorrevia.funding.cbr.i18n.CBREditI18n
import my.com.dorrevia.funding.cbr.tracker.CBREditTracker
import my.com.dorrevia.funding.databinding.FundActivityCbrPreviewTransferBinding
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import my.com.dorrevia.funding.reload.SelectBalanceListener

/**
 * Cross-border amount edit screen; DuitNowCBRNavigator.navigateToCBREditActivity starts it with the
 * CbrConfrimBean under "data". It shows the quote and asks for the purpose of payment, the source of
 * funds and the relationship (CBREditViewModel's lists, request codes 1001 to 1003); next opens the
 * confirm page, or the balance drawer (reload, GO+) when the balance is short. Back asks before leaving.
 */
@AndroidEntryPoint
class CBREditActivity : Hilt_CBREditActivity() {
    @Inject
    lateinit var i18n: CBREditI18n

    @Inject
    lateinit var navigator: DuitNowCBRNavigator

    /**
     * One injected drawer is reused for every tap, and its listener is set again before each show.
     */
    @Inject
    lateinit var reloadFragment: SelectBalanceAccountPopupFragment

    @Inject
    lateinit var tracker: CBREditTracker

    lateinit var binding: FundActivityCbrPreviewTransferBinding

    val viewModel: CBREditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CBREditViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCbrPreviewTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getSerializableExtra("data") as CbrConfrimBean
        // setData must come before initBalanceType, and both run before showBalanceState at the
        // end of onCreate.
        viewModel.setData(data)
        viewModel.initBalanceType()

        binding.commontitleview.setTitleVisibleDefault(i18n.title)
        binding.commontitleview.setOnLeftClick { onBackPressed() }
        with(binding.viewReceiverContact) {
            transferTngname.text = data.info.displayName
            transferContactnumber.text = data.requestProxyValue()
            transferNationality.text = data.countryName
            transferSendingAmountHint.text = i18n.sendingAmount
            // Amounts are read straight from the bean's map, so a missing key gives null text.
            transferSendingAmount.text = data.amounts[AmountType.SENDING]
            transferFeeHint.text = i18n.transferFee
            transferFee.text = data.amounts[AmountType.TRANSFER_FEE]
            transferExchangeRateHint.text = i18n.exchangeRate
            transferExchangeRate.text = data.amounts[AmountType.RATE]
            transferReceivingAmountHint.text = i18n.receiveAmount
            transferReceivingAmount.text = data.amounts[AmountType.RECEIVE]
            tranferTotalAmount.text = data.amounts[AmountType.TOTAL_SENDING]
            edit.text = i18n.editAmount
            // Returns to the previous page without the leave dialog.
            edit.setOnClickListener { finish() }
        }
        binding.hint2.text = i18n.addtionalSectionTitle
        // Each request code selects the list in getList, keys the pick in onAddtionalSelect and
        // names the dialog. onAdditionalSelect maps any code other than 1001 and 1002 to the
        // relationship drop-down.
        initAdditional(binding.dropdownPurposePayment, 1001, i18n.paymentPurpose)
        initAdditional(binding.dropdownSourceFunds, 1002, i18n.sourceFund)
        initAdditional(binding.dropdownRelationship, 1003, i18n.relationShipTitle)
        binding.transferDetailsLytTnc.hint.text = i18n.totalAmount
        binding.transferDetailsLytTnc.totalAmount.text = data.amounts[AmountType.TOTAL_SENDING]
        binding.transferDetailsLytTnc.confirmBtn.setOnClickListener {
            // balanceType is read at tap time, so a refresh in onRestart changes what the button
            // does without rebuilding the listener. For example, an insufficient balance opens the
            // drawer with the account bean instead of the confirm page.
            if (viewModel.balanceType == viewModel.BALANCE_TYPE_INSUFFICIENT) {
                reloadFragment.setListener(reloadListener)
                reloadFragment.show(viewModel.getAccountBean(), supportFragmentManager)
            } else {
                // Passes viewModel.getData() rather than the intent's bean.
                navigator.navigateToConfirmActivity(this, viewModel.getData())
            }
        }
        // Sets the first hint and button state; it runs again after every pick and after a balance
        // refresh.
        showBalanceState()
    }

    /** Back asks before leaving the transfer (CBRLeavePageDialog: leave closes the page, stay keeps it). */
    override fun onBackPressed() {
        CBRLeavePageDialog.show(this, { finish() })
    }

    /** The balance drawer's rows: the wallet reloads, GO+ cashes in (DuitNowCBRNavigator.navigateToMMF). */
    private val reloadListener = object : SelectBalanceListener {
        override fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer()
            navigator.toReload(this@CBREditActivity)
        }

        override fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer()
            navigator.navigateToMMF(this@CBREditActivity)
        }

        override fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer) {}

        override fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer) = drawer.dismissDrawer()

        override fun onDismiss() {}
    }

    /**
     * Runs when this page comes back after being stopped, such as after the reload or GO+ page. A
     * null result from viewModel.onRestart means there is nothing to collect.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.onRestart()?.let { states ->
            lifecycleScope.launch {
                states.collect {
                    // Loading shows the spinner, and any other state hides it and redraws from the
                    // current balanceType.
                    when (it) {
                        is CommonState.Loading -> showLoading()
                        else -> {
                            hideLoading()
                            showBalanceState()
                        }
                    }
                }
            }
        }
    }

    private fun initAdditional(dropDown: DropDown, requestCode: Int, title: String) {
        dropDown.setHintText(title)
        dropDown.setOnClickListener {
            // The list is fetched when the drop-down is tapped, not at setup, and only its
            // showAbleText values, passed through toValidString, are shown.
            val list = viewModel.getList(requestCode)
            // No item is preselected (null), and the request code serves as both the dialog type
            // and the fragment tag.
            CommonDropDownDialogFragment.newInstance(
                requestCode.toString(),
                ArrayList(list.map { it.showAbleText.toValidString() }),
                null,
                title
            ).apply {
                setListener(object : CommonStringAdapter.Listener {
                    override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: String) =
                        onAdditionalSelect(requestCode, selectedPosition)

                    override fun onCommonDropDownCloseClick(type: String) {}
                })
            }.show(supportFragmentManager, requestCode.toString())
        }
    }

    /** What a pick in one of the three lists does: the view model keeps it and the drop-down shows it. */
    fun onAdditionalSelect(requestCode: Int, index: Int) {
        // The view model records the pick before showBalanceState reads isAllInputDone below.
        val bean = viewModel.onAddtionalSelect(requestCode, index)
        when (requestCode) {
            1001 -> binding.dropdownPurposePayment
            1002 -> binding.dropdownSourceFunds
            else -> binding.dropdownRelationship
        }.setText(bean.showAbleText)
        showBalanceState()
    }

    private fun showBalanceState() {
        val limits = binding.viewReceiverContact
        val button = binding.transferDetailsLytTnc.confirmBtn
        when (viewModel.balanceType) {
            // Over the daily limit: the hint shows limitAmount and the button is disabled whatever
            // the inputs are.
            viewModel.BALANCE_TYPE_DAILYLIMIT -> {
                limits.llLimitHint.visibility = View.VISIBLE
                limits.limitHint.text = i18n.getDetailBalanceLimitTips(viewModel.limitAmount)
                button.text = i18n.next
                button.isEnabled = false
            }
            // Short balance: the hint shows the maximum transferable balance with two decimals, so
            // 12.5 gives RM12.50. The button becomes an enabled reload button even when fields are
            // empty.
            viewModel.BALANCE_TYPE_INSUFFICIENT -> {
                limits.llLimitHint.visibility = View.VISIBLE
                limits.limitHint.text = i18n.getDetailBalanceTips(String.format("RM%.2f", viewModel.getMaximumTransferBalance()))
                button.text = i18n.reloadNow
                button.isEnabled = true
            }
            else -> {
                // The hint is hidden, and next is enabled only when isAllInputDone is true.
                limits.llLimitHint.visibility = View.GONE
                button.text = i18n.next
                button.isEnabled = viewModel.isAllInputDone
            }
        }
    }
}
