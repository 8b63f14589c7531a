package my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidRegisterVehicleFormBinding
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.VerifyVehicleResult
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivity

/**
 * The vehicle step of tag activation, opened by the activation form once the card holder's details
 * are saved. With the consent ticked, Next has the typed vehicle number verified (a refused number is
 * marked on the field) and registered to the user, then the tag link page opens to activate a tag for
 * that vehicle.
 */
class RfidRegisterVehicleFormActivity : BaseActivity(), RfidRegisterVehicleFormContract.View {

    companion object {
        /** Asks the verification for the vehicle master data too. */
        private const val FETCH = "1"
        /** The ticked consent: the vehicle is the user's. */
        private const val OWNERSHIP = "Y"
        private const val ACTION_ADD = "ADD"

        fun getStartIntent(context: Context): Intent = Intent(context, RfidRegisterVehicleFormActivity::class.java)
    }

    private lateinit var binding: TransportationActivityRfidRegisterVehicleFormBinding

    private val presenter: RfidRegisterVehicleFormContract.Presenter by lazy {
        providePresenter(RfidRegisterVehicleFormPresenter())
    }

    private val tracker by lazy { RfidRegisterVehicleFormTracker(this) }

    private val i18n by lazy { RfidVehicleI18n() }

    private val loginStorage: ILoginStorage by lazy { Hummingbird.provide(ILoginStorage::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidRegisterVehicleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        lifecycle.addObserver(i18n)
        with(binding) {
            titleview.setTitleVisibleDefault(i18n.detailsTitle())
            titleview.setOnLeftClick {
                tracker.onClickBtnBack()
                finish()
            }
            rfidVehicleNumber.setLabel(i18n.vehicleNumber())
            rfidVehicleNumber.setOnFocusChangeListener { hasFocus ->
                if (hasFocus) tracker.onClickInputVehicleRegNo(rfidVehicleNumber.inputText)
            }
            rfidCheckBox.text = i18n.vehicleConsent()
            rfidCheckBox.setOnCheckedChangeListener { _, checked ->
                tracker.onClickBtnCheckBox()
                rfidNextBtn.isEnabled = checked
            }
            rfidNextBtn.text = i18n.buttonNext()
            rfidNextBtn.isEnabled = false
            rfidNextBtn.setOnClickListener {
                tracker.onClickBtnNext()
                onClickNext()
            }
        }
    }

    private fun onClickNext() {
        val vehicleRegNo = binding.rfidVehicleNumber.inputText.trim()
        if (vehicleRegNo.isEmpty()) {
            showVehicleError(i18n.numberMiss())
            return
        }
        binding.rfidVehicleNumber.hideError()
        presenter.verifyVehicle(
            loginStorage.getSessionId(), loginStorage.getLoginId(), loginStorage.getProgramCode(), vehicleRegNo, OWNERSHIP, FETCH
        )
    }

    private fun showVehicleError(message: String) {
        binding.rfidVehicleNumber.setMessage(message)
        binding.rfidVehicleNumber.showError()
    }

    /** A verified vehicle is registered to the user as the gateway knows it. */
    override fun onVerifyVehicleSuccess(result: VerifyVehicleResult) {
        presenter.updateVehicle(
            loginStorage.getSessionId(), loginStorage.getLoginId(), loginStorage.getProgramCode(), ACTION_ADD,
            VehicleInfo(result.vehicleRegNo, result.vehicleType, result.vehicleMake, result.vehicleModel, result.vehicleYear,
                result.vehicleCountry, result.vehicleOwnership, result.vehicleVerified)
        )
    }

    override fun onVerifyVehicleError(error: String) {
        showVehicleError(error)
    }

    /** The registered vehicle's tag is activated on the tag link page. */
    override fun onUpdateVehicleSuccess(result: MpResult) {
        navigateTo(RfidTagLinkActivity.getStartIntent(this, binding.rfidVehicleNumber.inputText.trim()))
        finish()
    }

    override fun onUpdateVehicleError(error: String) {
        showToast(error)
    }

    override fun onLimit() {
        showLimitDialog()
    }
}
