/*
 * Collects a delivery address for an order and hands it to the review page. onCreate reads the
 * service provider code and builds an OrderDeliveryInformationFlow from the presenter's repository
 * and storage. It takes the tracker from that flow, sets up the form and asks the flow for the
 * customer record. The record comes back in onGetCustomerSuccess, which fills the inputs, the
 * state and country codes and the pick lists; until then the lists are null. The state, country
 * and address-type codes are shared by the pickers, the prefill and review, which starts the
 * review page only when checkCompulsory passes.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewActivity
import my.com.dorrevia.transportation.common.util.MasterDataUtil
import my.com.dorrevia.transportation.databinding.TransportationActivityOrderDeliveryInformationBinding

/**
 * Delivery information page of a transport product's order (the RFID tag's, after the order home's
 * Buy now), picked by its service provider code through OrderDeliveryInformationFlow. It fills the
 * form from the user's customer record (with the states and countries to pick from, kept in the
 * order storage), and its review button, once every compulsory field is filled and an address type
 * is chosen, opens the order review with the delivery profile.
 */
class OrderDeliveryInformationActivity : BaseActivity(), OrderDeliveryInformationContract.View {

    companion object {
        private const val EXTRA_SERVICE_PROVIDER_CODE = "serviceProviderCode"
        private const val EXTRA_PRODUCT_CODE = "productCode"
        private const val EXTRA_QUANTITY = "quantity"
        private const val EXTRA_REFERRAL_CODE = "referralCode"

        /**
         * referralCode may be null; review forwards it as it is, and it reads quantity back with 1
         * as the default.
         */
        fun getStartIntent(context: Context, serviceProviderCode: String, productCode: String, quantity: Long,
                           referralCode: String?): Intent =
            Intent(context, OrderDeliveryInformationActivity::class.java).apply {
                putExtra(EXTRA_SERVICE_PROVIDER_CODE, serviceProviderCode)
                putExtra(EXTRA_PRODUCT_CODE, productCode)
                putExtra(EXTRA_QUANTITY, quantity)
                putExtra(EXTRA_REFERRAL_CODE, referralCode)
            }
    }

    private lateinit var binding: TransportationActivityOrderDeliveryInformationBinding

    private val presenter: OrderDeliveryInformationContract.Presenter by lazy {
        providePresenter(OrderDeliveryInformationPresenter())
    }

    private val i18n by lazy { OrderDeliveryInformationI18n() }

    /**
     * Read in onCreate for the customer request and again in review for the account id.
     */
    private val loginStorage: ILoginStorage by lazy { Hummingbird.provide(ILoginStorage::class.java) }

    private lateinit var flow: OrderDeliveryInformationFlow

    private lateinit var tracker: OrderDeliveryInformationTracker

    private lateinit var serviceProviderCode: String

    /**
     * Null until onGetCustomerSuccess, so a profile built before then gets a null
     * mobileCountryCode.
     */
    private var customer: GetCustomerResult? = null

    /**
     * Null until the customer record arrives; pick opens no dialog while a list is null.
     */
    private var states: List<CustomerMasterData>? = null

    private var countries: List<CustomerMasterData>? = null

    /** The codes of the picked state, country and address type. */
    private var state = ""
    private var country = ""
    /**
     * No customer field fills this, so it stays empty until Home or Office is tapped, and
     * checkCompulsory returns false until then.
     */
    private var addressType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityOrderDeliveryInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serviceProviderCode = intent.getStringExtra(EXTRA_SERVICE_PROVIDER_CODE).orEmpty()
        // The flow must exist before the tracker on the next line, because the tracker comes from
        // it.
        flow = OrderDeliveryInformationFlow.valueOf(serviceProviderCode, presenter.repository(), presenter.storage())
        tracker = flow.provideTracker(this)
        pageTrackerObserver.add(tracker)
        lifecycle.addObserver(i18n)
        initView()
        // Runs after initView, so labels and listeners are in place before the customer callback
        // fills the fields.
        flow.rpcGetCustomer(this, loginStorage.getSessionId(), loginStorage.getLoginId(), loginStorage.getProgramCode())
    }

    private fun initView() = with(binding) {
        commonTitleView.setTitleVisibleDefault(i18n.getTitle())
        commonTitleView.setOnLeftClick {
            tracker.onClickBackBtn(emptyMap())
            finish()
        }
        tvSelectAddressType.text = i18n.getLabelSelectAddressType()
        selectionHome.setText(i18n.getLabelHome())
        selectionOffice.setText(i18n.getLabelOffice())
        inputReceiverName.setLabel(i18n.getLabelReceiverName())
        inputMobileNumber.setLabel(i18n.getLabelMobileNumber())
        inputEmailAddress.setLabel(i18n.getLabelEmailAddress())
        inputAddressLine1.setLabel(i18n.getLabelAddressLine1())
        inputAddressLine2.setLabel(i18n.getLabelAddressLine2())
        inputPostcode.setLabel(i18n.getLabelPostcode())
        inputCity.setLabel(i18n.getLabelCity())
        dropdownState.setHintText(i18n.getLabelState())
        dropdownCountry.setHintText(i18n.getLabelCountry())
        i18n.setBtnReviewOrder(btnReviewOrder)
        selectionHome.setOnClickListener { selectAddressType(OrderDeliveryProfile.ADDRESS_TYPE_HOME) }
        selectionOffice.setOnClickListener { selectAddressType(OrderDeliveryProfile.ADDRESS_TYPE_OFFICE) }
        // Stores only the picked code; pick itself writes the display name into the dropdown.
        dropdownState.setOnClickListener { pick(dropdownState, states) { state = it.code } }
        dropdownCountry.setOnClickListener { pick(dropdownCountry, countries) { country = it.code } }
        btnReviewOrder.setOnClickListener { review() }
    }

    private fun selectAddressType(type: String) {
        addressType = type
        // Both flags come from the same type, so at most one of the two selections shows as
        // selected.
        binding.selectionHome.isSelected = type == OrderDeliveryProfile.ADDRESS_TYPE_HOME
        binding.selectionOffice.isSelected = type == OrderDeliveryProfile.ADDRESS_TYPE_OFFICE
    }

    private fun pick(view: DropDown, items: List<CustomerMasterData>?, onPicked: (CustomerMasterData) -> Unit) {
        // A null list returns before any dialog is built, so a tap before the customer record
        // arrives does nothing.
        val list = items ?: return
        AlertDialog.Builder(this)
            .setItems(list.map { it.name }.toTypedArray()) { _, which ->
                onPicked(list[which])
                // The dropdown shows the name, while onPicked keeps the code that goes into the
                // profile.
                view.setText(list[which].name)
            }
            .show()
    }

    /** Marks the empty compulsory fields (address line 2 is optional); true when none is empty. */
    private fun checkCompulsory(): Boolean {
        var valid = true
        with(binding) {
            // Every field is checked even after one fails, so all empty fields are marked in one
            // pass. isBlank treats whitespace-only text as empty, which matches the trim in
            // review.
            listOf(inputReceiverName to i18n.getLabelReceiverName(), inputMobileNumber to i18n.getLabelMobileNumber(),
                inputEmailAddress to i18n.getLabelEmailAddress(), inputAddressLine1 to i18n.getLabelAddressLine1(),
                inputPostcode to i18n.getLabelPostcode(), inputCity to i18n.getLabelCity()
            ).forEach { (input: TNGDInput, label) ->
                if (input.inputText.isBlank()) {
                    input.setMessage(i18n.getErrorFieldIsCompulsory(label))
                    input.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    input.showError()
                    valid = false
                } else {
                    input.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    input.hideError()
                }
            }
            // State and country are judged by their stored codes, not by the dropdown text, so a
            // code prefilled from the customer record counts as filled.
            listOf(Triple(dropdownState, state, i18n.getLabelState()), Triple(dropdownCountry, country, i18n.getLabelCountry()))
                .forEach { (view, value, label) ->
                    view.setErrorText(if (value.isEmpty()) i18n.getErrorFieldIsCompulsory(label) else null)
                    if (value.isEmpty()) valid = false
                }
        }
        // The address type is checked last and gets no error text, so a form that is otherwise
        // complete still returns false until a type is picked.
        return valid && addressType.isNotEmpty()
    }

    private fun review() {
        // The profile is built before validation and is dropped if checkCompulsory fails.
        val profile = with(binding) {
            OrderDeliveryProfile().apply {
                accountId = loginStorage.getAccountId()
                fullName = inputReceiverName.inputText.trim()
                mobileCountryCode = customer?.countryCode
                mobileNo = inputMobileNumber.inputText.trim()
                email = inputEmailAddress.inputText.trim()
                address1 = inputAddressLine1.inputText.trim()
                address2 = inputAddressLine2.inputText.trim()
                postcode = inputPostcode.inputText.trim()
                city = inputCity.inputText.trim()
                state = this@OrderDeliveryInformationActivity.state
                country = this@OrderDeliveryInformationActivity.country
                addressType = this@OrderDeliveryInformationActivity.addressType
            }
        }
        // Tracked on every click, including clicks that then fail validation.
        tracker.onClickNextBtn(mapOf("addressType" to addressType, "state" to state, "country" to country))
        if (!checkCompulsory()) return
        // A missing product code becomes an empty string and a missing quantity becomes 1.
        startActivity(OrderReviewActivity.getStartIntent(this, serviceProviderCode,
            intent.getStringExtra(EXTRA_PRODUCT_CODE).orEmpty(), intent.getLongExtra(EXTRA_QUANTITY, 1L),
            intent.getStringExtra(EXTRA_REFERRAL_CODE), profile))
    }

    /**
     * Falls back to the code itself when the list is null or has no entry with that code. For
     * example, code X1 missing from the list shows as X1.
     */
    private fun nameOf(items: List<CustomerMasterData>?, code: String): String =
        items?.firstOrNull { it.code == code }?.name ?: code

    override fun onGetCustomerSuccess(result: GetCustomerResult, orderStorage: OrderStorage) {
        customer = result
        // Only the states are narrowed by product code through the flow; the countries are taken
        // unfiltered.
        states = flow.filterStates(intent.getStringExtra(EXTRA_PRODUCT_CODE),
            MasterDataUtil.processCustomer(result.states, orderStorage, "states"))
        countries = MasterDataUtil.processCustomer(result.countries, orderStorage, "countries")
        // The prefilled codes replace any pick made before the record arrived.
        state = result.state
        country = result.country
        with(binding) {
            inputReceiverName.setInputText(result.name)
            inputMobileNumber.setInputText(result.mobileNo)
            inputEmailAddress.setInputText(result.email)
            inputAddressLine1.setInputText(result.address1)
            inputAddressLine2.setInputText(result.address2)
            inputPostcode.setInputText(result.postcode)
            inputCity.setInputText(result.city)
            // An empty code leaves the dropdown showing its hint.
            if (state.isNotEmpty()) dropdownState.setText(nameOf(states, state))
            if (country.isNotEmpty()) dropdownCountry.setText(nameOf(countries, country))
        }
    }

    override fun onGetCustomerError(code: String, message: String?) {
        // On error the lists stay null, so the state and country dropdowns never open and review
        // cannot pass their check.
        showToast(message)
    }
}
