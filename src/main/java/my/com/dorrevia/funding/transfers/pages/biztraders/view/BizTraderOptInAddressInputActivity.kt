/*
 * Holds one mutable address and edits it in place. The state dropdown writes province at once,
 * while the address lines, city and postcode are copied from the inputs only when Add is pressed.
 * Add returns the whole address as RESULT_OK, and the back button returns nothing, so the caller
 * keeps its old address.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderOptinAddressInputBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress

/**
 * Serves as both the dropdown type and the fragment tag of the state picker.
 */
private val STATE_POPUP = "STATE_POPUP"

/**
 * Address form of the BizTrader opt-in, opened by BizTraderOptInAddressActivity with the address it
 * shows ([EXTRA_ADDRESS]): the state is picked from the provinces DeliveryStateMapping knows, the
 * lines, city and postcode are typed, and Add hands the address back to that page.
 */
class BizTraderOptInAddressInputActivity : BaseActivity() {

    companion object {
        const val EXTRA_ADDRESS = "address"
    }

    lateinit var binding: FundActivityBizTraderOptinAddressInputBinding

    /**
     * Stays the same object until Add returns it, so edits build up in place.
     */
    private lateinit var address: BizTraderAddress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderOptinAddressInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved state comes first so a recreated form keeps the state picked before recreation.
        // Next comes the caller's extra, and otherwise an empty address.
        address = savedInstanceState?.let { BundleCompat.getParcelable(it, EXTRA_ADDRESS, BizTraderAddress::class.java) }
            ?: IntentCompat.getParcelableExtra(intent, EXTRA_ADDRESS, BizTraderAddress::class.java) ?: BizTraderAddress()
        binding.titleView.setTitleVisibleDefault(getString(R.string.fund_business_address))
        binding.titleView.setOnLeftClick { finish() }
        binding.dropdownState.setHintText(getString(R.string.fund_biz_trader_state))
        binding.dropdownState.setText(address.province)
        binding.dropdownState.setOnClickListener { pickState() }
        binding.inputAddress1.setLabel(getString(R.string.fund_biz_trader_address_line_1))
        binding.inputAddress1.setInputText(address.address1)
        binding.inputAddress2.setLabel(getString(R.string.fund_biz_trader_address_line_2))
        binding.inputAddress2.setInputText(address.address2)
        binding.inputCity.setLabel(getString(R.string.fund_biz_trader_city))
        binding.inputCity.setInputText(address.city)
        binding.inputPostcode.setLabel(getString(R.string.fund_biz_trader_postcode))
        binding.inputPostcode.setInputText(address.zipCode)
        binding.fundBtnAdd.text = getString(R.string.fund_add)
        binding.fundBtnAdd.setOnClickListener {
            address.address1 = binding.inputAddress1.inputText
            address.address2 = binding.inputAddress2.inputText
            address.city = binding.inputCity.inputText
            address.zipCode = binding.inputPostcode.inputText
            // Returns the same object that was edited, with all four typed fields freshly read.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, address))
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only province changes before Add, so the typed lines saved here are still the values the
        // form opened with.
        outState.putParcelable(EXTRA_ADDRESS, address)
    }

    private fun pickState() {
        // Lists the states DeliveryStateMapping knows and marks the current province as selected.
        CommonDropDownDialogFragment.newInstance(STATE_POPUP, ArrayList(DeliveryStateMapping.keys), address.province).apply {
            setListener(object : CommonStringAdapter.Listener {
                override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: String) {
                    // Updates the model and the shown text together, so a later Add or save
                    // carries the pick.
                    address.province = selectedData
                    binding.dropdownState.setText(selectedData)
                }

                // Closing the picker leaves the earlier province in place.
                override fun onCommonDropDownCloseClick(type: String) {}
            })
        }.show(supportFragmentManager, STATE_POPUP)
    }
}
