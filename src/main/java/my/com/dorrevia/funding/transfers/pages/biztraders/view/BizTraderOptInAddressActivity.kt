/*
 * Shows the seller kit from BizTraderAmcs and the user's address from
 * BizTraderOptInAddressViewModel, and lets the user edit that address or go on to order review.
 * The view model owns the address: the address form's result is written into addressModel, and the
 * observer at the end of onCreate redraws it. Continue passes the current address to
 * BizTraderReviewOrderActivity, and Not interested or back closes the page.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderOptinBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.amcs.BizTraderAmcs
import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress
import my.com.dorrevia.funding.transfers.pages.biztraders.trackers.BizTraderOptInAddressTracker

/**
 * Address step of the BizTrader opt-in, opened by BizTraderOptInBizInfoActivity once the user is in:
 * the seller kit (its configured price, BizTraderAmcs) and the address the gateway holds for the
 * user (BizTraderOptInAddressViewModel). The address block opens the address form
 * (BizTraderOptInAddressInputActivity), whose Add hands the address back; Continue goes on to
 * BizTraderReviewOrderActivity with it, Not interested leaves.
 */
class BizTraderOptInAddressActivity : BaseActivity() {

    lateinit var binding: FundActivityBizTraderOptinBinding

    /**
     * Held by ViewModelProvider, so addressModel outlives a configuration change; that is why
     * onCreate loads only when the address is still null.
     */
    internal val viewModel: BizTraderOptInAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BizTraderOptInAddressViewModel::class.java]
    }

    private val tracker = BizTraderOptInAddressTracker(this)

    /**
     * Registered as a field so it exists before the activity starts. When the form closes without
     * result data, as on its back button, the address stays as it was.
     */
    private val addressForm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { IntentCompat.getParcelableExtra(it, BizTraderOptInAddressInputActivity.EXTRA_ADDRESS, BizTraderAddress::class.java) }
            ?.let { viewModel.addressModel.value = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderOptinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(getString(R.string.fund_biz_trader_optin_title))
        binding.titleView.setOnLeftClick {
            tracker.onBackClick()
            finish()
        }
        binding.fundBizTraderTxtItemName.text = getString(R.string.fund_biz_trader_qr_standee_bundle)
        // The price text is "RM " plus whatever getProductPrice returns; nothing here formats that
        // value.
        binding.fundBizTraderTxtItemPrice.text = "RM ${BizTraderAmcs.getProductPrice()}"
        binding.tvAddressSmall.text = getString(R.string.fund_business_address)
        binding.lytAddress.setOnClickListener {
            // Sends the shown address so the form opens pre-filled. If no address has loaded yet,
            // the extra is null and the form starts empty.
            addressForm.launch(Intent(this, BizTraderOptInAddressInputActivity::class.java)
                .putExtra(BizTraderOptInAddressInputActivity.EXTRA_ADDRESS, viewModel.addressModel.value))
        }
        binding.fundBizTraderOptinBtnSubmit.text = getString(R.string.fund_continue)
        binding.fundBizTraderOptinBtnSubmit.setOnClickListener {
            tracker.onSubmitClick()
            // The address may still be null here if loading has not finished or failed; it is
            // passed on as it stands.
            startActivity(Intent(this, BizTraderReviewOrderActivity::class.java)
                .putExtra(BizTraderReviewOrderActivity.EXTRA_ADDRESS, viewModel.addressModel.value))
        }
        binding.fundBizTraderOptinBtnNotInterested.text = getString(R.string.fund_biz_trader_optin_not_interested)
        binding.fundBizTraderOptinBtnNotInterested.setOnClickListener {
            tracker.onNotInterestedClick()
            finish()
        }

        viewModel.isLoading.observe(this) { if (it) showLoading() else hideLoading() }
        viewModel.addressModel.observe(this) { showAddress(it) }
        tracker.onPageStart()
        // Skipped after recreation, so a reload cannot overwrite an address the user just entered
        // in the form.
        if (viewModel.addressModel.value == null) viewModel.loadAddress()
    }

    /** The address in one line. */
    private fun showAddress(address: BizTraderAddress) = with(address) {
        // Empty or blank parts are dropped, so the text has no stray commas. For example, "12
        // Jalan", blank, "50000", "Kajang", "Selangor" becomes "12 Jalan, 50000, Kajang,
        // Selangor".
        binding.inputAddress.text = listOf(address1, address2, zipCode, city, province).filterNot { it.isNullOrBlank() }.joinToString(", ")
    }
}
