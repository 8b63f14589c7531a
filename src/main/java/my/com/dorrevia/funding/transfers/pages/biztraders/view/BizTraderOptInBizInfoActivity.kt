/*
 * Drives a form where the user picks a business industry and a type from drop-down dialogs, with
 * submit enabled only while the view model's validate() succeeds. The selections live in
 * BizTraderOptInBizInfoViewModel: each pick writes there, and showPick then redraws both fields
 * and the button from that state. Submit and skip both call submit, with different action strings
 * and flags. A successful submitStatus opens the address activity and closes this one, while any
 * error shows a toast. Categories are requested at the end of onCreate, after every observer is
 * attached.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderOptinBizinfoBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.trackers.BizTraderOptInBizInfoTracker

private val USER_ACTION_SUBMIT = "submit"

private val USER_ACTION_SKIP = "skip"

private val BIZ_INDUSTRY_POPUP = "BIZ_INDUSTRY_POPUP"

private val BIZ_TYPE_POPUP = "BIZ_TYPE_POPUP"

/**
 * Business-info step of the BizTrader opt-in, opened by FundingRouter.navigateToBizTrader (the
 * biztrader route): the industry and type drop-downs list the merchant query's categories; submit
 * (or skip) sends the opt-in through BizTraderOptInBizInfoViewModel. Once the user is in, the
 * address step (BizTraderOptInAddressActivity) follows in its place.
 */
@AndroidEntryPoint
class BizTraderOptInBizInfoActivity : Hilt_BizTraderOptInBizInfoActivity() {

    lateinit var binding: FundActivityBizTraderOptinBizinfoBinding

    /**
     * ViewModelProvider creates this on first access and scopes it to this activity;
     * LazyThreadSafetyMode.NONE skips synchronization of the lazy initializer.
     */
    internal val viewModel: BizTraderOptInBizInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BizTraderOptInBizInfoViewModel::class.java]
    }

    private val tracker = BizTraderOptInBizInfoTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderOptinBizinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(getString(R.string.fund_biz_trader_optin_title))
        binding.titleView.setOnLeftClick {
            tracker.onBackClick()
            finish()
        }
        binding.dropdownIdBusinessIndustry.setHintText(getString(R.string.fund_biz_trader_optin_industry))
        binding.dropdownIdBusinessType.setHintText(getString(R.string.fund_biz_trader_optin_type))
        binding.dropdownIdBusinessIndustry.setOnClickListener { pickIndustry() }
        binding.dropdownIdBusinessType.setOnClickListener { pickType() }
        binding.fundBizTraderOptinBtnSubmit.text = getString(R.string.fund_biz_trader_optin_submit)
        binding.fundBizTraderOptinBtnSkip.text = getString(R.string.fund_biz_trader_optin_skip)
        binding.fundBizTraderOptinBtnSubmit.setOnClickListener {
            tracker.onSubmitClick()
            viewModel.submit(USER_ACTION_SUBMIT, true)
        }
        binding.fundBizTraderOptinBtnSkip.setOnClickListener {
            tracker.onSkipClick()
            viewModel.submit(USER_ACTION_SKIP, false)
        }
        // Draws the current selection and sets the submit button's enabled state before any
        // categories arrive.
        showPick()

        viewModel.isLoading.observe(this) { if (it) showLoading() else hideLoading() }
        // Only a successful status acts here; a status with success false leaves the page open.
        viewModel.submitStatus.observe(this) {
            if (it.success) {
                startActivity(Intent(this, BizTraderOptInAddressActivity::class.java))
                finish()
            }
        }
        viewModel.error.observe(this) {
            val e = it.throwable
            // RPC exceptions show their own message, and any other throwable gets the generic
            // failure string.
            showToast(if (e is RpcApiException) e.message else getString(R.string.fund_biz_trader_optin_failed))
        }
        tracker.onPageStart()
        viewModel.loadCategories()
    }

    private fun pickIndustry() {
        // If categories have not loaded, orEmpty yields an empty list and the dialog still opens,
        // with no entries.
        val items = viewModel.industries.value.orEmpty()
        showList(BIZ_INDUSTRY_POPUP, items.map { it.displayText }, viewModel.industry?.displayText) {
            // The clicked position indexes this same items snapshot, so the chosen entry matches
            // the text that was shown.
            viewModel.selectIndustry(items[it])
            showPick()
        }
    }

    private fun pickType() {
        val items = viewModel.types()
        // Unlike the industry picker, this one opens no dialog at all when the list is empty.
        if (items.isEmpty()) return
        showList(BIZ_TYPE_POPUP, items.map { it.displayText }, viewModel.type?.displayText) {
            viewModel.selectType(items[it])
            showPick()
        }
    }

    /**
     * The type string serves as both the dialog's type and its fragment tag, and the current
     * selection's text is passed so the dialog can mark it. A click hands only the position to
     * onPick, and closing does nothing.
     */
    private fun showList(type: String, texts: List<String>, selected: String?, onPick: (Int) -> Unit) {
        CommonDropDownDialogFragment.newInstance(type, ArrayList(texts), selected).apply {
            setListener(object : CommonStringAdapter.Listener {
                override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: String) =
                    onPick(selectedPosition)

                override fun onCommonDropDownCloseClick(type: String) {}
            })
        }.show(supportFragmentManager, type)
    }

    private fun showPick() {
        binding.dropdownIdBusinessIndustry.setText(viewModel.industry?.displayText)
        binding.dropdownIdBusinessType.setText(viewModel.type?.displayText)
        // Submit is enabled only when validate() returns a success result; skip is never disabled
        // here.
        binding.fundBizTraderOptinBtnSubmit.isEnabled = viewModel.validate().isSuccess
    }
}
