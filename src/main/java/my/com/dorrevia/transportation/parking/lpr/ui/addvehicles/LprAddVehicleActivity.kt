/*
 * Collects a vehicle number, brand and colour, checks the number locally and hands the add to
 * LprAddVehicleViewModel. Typed text reaches the view model through text watchers, colour picks
 * arrive through the two sheet callbacks, and the add button runs a format check before calling
 * addVehicle. The view model answers through two flows collected while the activity is started:
 * state drives loading and closing, and one-time events open or close the error dialog or start a
 * reload.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.transportation.databinding.TransportationActivityLprAddVehicleBinding
import my.com.dorrevia.transportation.parking.IParkingNavigator
import my.com.dorrevia.transportation.parking.lpr.ui.EXTRA_ADDED_VEHICLE_KEY
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorExecutor
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorScreenI18n

const val INTENT_IS_FROM_DEEPLINK = "isFromDeepLink"
/**
 * Needs at least one digit and one capital letter, only A to Z and 0 to 9, 1 to 15 characters:
 * ABC1234 passes, ABC fails for lack of a digit, AB 12 fails on the space.
 */
private const val INPUT_VALID_NUMBER_REGEX = "^(?=.*\\d)(?=.*[A-Z])[A-Z0-9]{1,15}\$"
private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"
private const val COLOUR_POPUP = "COLOUR_POPUP"
private const val COLOUR_INPUT_POPUP = "COLOUR_INPUT_POPUP"
private const val MAX_INPUT_BRAND = 25
/**
 * Equals the regex's length limit, so the field cannot hold a number too long to pass.
 */
private const val MAX_INPUT_VEHICLE = 15

/**
 * Add-vehicle page of LPR. Opened for a result by IParkingNavigator.navigateToLprAddVehicleWithResult
 * (the added vehicle comes back under EXTRA_ADDED_VEHICLE_KEY), or from a deep link with
 * INTENT_IS_FROM_DEEPLINK, in which case it goes on to the LPR page, which closes it. It hosts the
 * colour pickers (LprAddVehicleColorSelectionFragment, LprColourInputFragment).
 */
@AndroidEntryPoint
internal class LprAddVehicleActivity : Hilt_LprAddVehicleActivity(),
    LprAddVehicleColorSelectionFragment.AdapterListener,
    LprColourInputFragment.ColourInputListener {

    @Inject
    lateinit var parkingNavigator: IParkingNavigator

    private val viewModel: LprAddVehicleViewModel by viewModels()

    private val i18n = LprAddVehicleI18n()

    private lateinit var binding: TransportationActivityLprAddVehicleBinding

    /**
     * Built on first use, when an error screen event first arrives.
     */
    private val errorExecutor by lazy { LprErrorExecutor(LprErrorScreenI18n(), supportFragmentManager, this) }

    /**
     * The picked list entry, handed back to the picker to mark it; null before any pick and after
     * a typed colour.
     */
    private var selectedColour: VehicleColour? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityLprAddVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setTitleVisible(i18n.title)
        binding.title.setOnLeftClick { finish() }
        binding.txtSubtitle.text = i18n.header
        binding.inputVehicleNumber.setLabel(i18n.vehicleNumber)
        // AllCaps turns typed lowercase into the capitals the regex demands.
        binding.inputVehicleNumber.setFilters(arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(MAX_INPUT_VEHICLE)))
        // Each change stores the raw text on the view model and clears any error left from the
        // last add attempt.
        binding.inputVehicleNumber.setTextWatcher { text ->
            viewModel.number = text
            binding.inputVehicleNumber.hideError()
        }
        binding.inputVehicleBrand.setLabel(i18n.brand)
        binding.inputVehicleBrand.setFilters(arrayOf(InputFilter.LengthFilter(MAX_INPUT_BRAND)))
        binding.inputVehicleBrand.setTextWatcher { text -> viewModel.handleBrandChanged(text) }
        binding.inputVehicleColour.setHintText(i18n.colour)
        binding.inputVehicleColour.setOnClickListener {
            // Each open passes a fresh copy of the view model's colours and the current pick; the
            // tag is what dismissPopup later looks up.
            LprAddVehicleColorSelectionFragment.newInstance(
                COLOUR_POPUP,
                ArrayList(viewModel.getColours()),
                selectedColour,
                i18n.colourTitle,
            ).show(supportFragmentManager, COLOUR_POPUP)
        }
        binding.txtInfoDesc.text = i18n.infoDesc
        // A tapped link of the disclaimer opens in the web container, as on the RFID enrolment screen.
        i18n.setSpannableDisclaimer(binding.checkTnc, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                url?.let { WebViewMicroApp.start(this@LprAddVehicleActivity, StringUtils.generatePdfUrl(it)) }
            }
        })
        // Add stays off until the disclaimer is ticked.
        binding.checkTnc.setOnCheckedChangeListener { _, checked -> binding.btnAdd.isEnabled = checked }
        binding.btnAdd.text = i18n.buttonAdd
        // Disabled at start; only the checkbox listener turns it on.
        binding.btnAdd.isEnabled = false
        binding.btnAdd.setOnClickListener { onAddClick() }

        lifecycleScope.launch {
            // Both collectors stop when the activity drops below STARTED and start again on
            // return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        if (state.isLoading) showLoading() else hideLoading()
                        // Every state with isClosing set runs onVehicleAdded, which shows the
                        // toast and leaves the screen.
                        if (state.isClosing) onVehicleAdded(state)
                    }
                }
                launch {
                    viewModel.oneTimeEvent.collect { event -> onOneTimeEvent(event) }
                }
            }
        }
    }

    private fun onAddClick() {
        val number = viewModel.number.orEmpty()
        // Empty is checked first, so null text becomes an empty string and gets errorEmpty.
        val error = when {
            number.isEmpty() -> i18n.errorEmpty
            !Regex(INPUT_VALID_NUMBER_REGEX).matches(number) -> i18n.errorInvalid
            else -> null
        }
        if (error != null) {
            binding.inputVehicleNumber.setMessage(error)
            binding.inputVehicleNumber.showError()
            return
        }
        // Only the number is checked here; brand and colour go to addVehicle as the view model
        // holds them.
        viewModel.addVehicle()
    }

    private fun onVehicleAdded(state: AddVehicleMainState) {
        Toast.makeText(this, i18n.addedVehicleToast, Toast.LENGTH_SHORT).show()
        // Defaults to false, so a launch without the extra takes the result path.
        if (intent.getBooleanExtra(INTENT_IS_FROM_DEEPLINK, false)) {
            parkingNavigator.navigateToLpr(this, isFromAddVehicle = true)
        } else {
            // The caller reads the vehicle under this key; it is null if the state carried none.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ADDED_VEHICLE_KEY, state.closingResult))
            finish()
        }
    }

    private fun onOneTimeEvent(event: LprAddVehicleOneTimeEvent) {
        // The dialog tag is shared: CloseErrorDialog finds the dialog ShowErrorScreen opened under
        // ERROR_DIALOG_TAG, and does nothing if none is showing.
        when (event) {
            is LprAddVehicleOneTimeEvent.ShowErrorScreen -> errorExecutor.handleError(
                isFullScreen = false,
                errorType = event.errorType,
                tag = ERROR_DIALOG_TAG,
                positiveEvent = event.positiveEvent,
                negativeEvent = event.negativeEvent,
            )
            is LprAddVehicleOneTimeEvent.CloseErrorDialog ->
                (supportFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) as? androidx.fragment.app.DialogFragment)
                    ?.dismissAllowingStateLoss()
            // The pending-transaction dialog's reload: the wallet reload link, as on the LPR page.
            is LprAddVehicleOneTimeEvent.NavigateToReload -> URIDispatcherImp.dispatchURI(this, "tngdwallet://client/dl/reload")
        }
    }

    override fun onColorSelected(position: Int, item: VehicleColour) {
        // Kept so the next picker open shows it as chosen; the view model gets only its name.
        selectedColour = item
        viewModel.colour = item.name
        binding.inputVehicleColour.setText(item.name)
        dismissPopup(COLOUR_POPUP)
    }

    override fun onOtherColourSelected() {
        // Opens over the list sheet, which stays open until a colour is typed.
        LprColourInputFragment.newInstance().show(supportFragmentManager, COLOUR_INPUT_POPUP)
    }

    override fun onColorInput(colour: String) {
        // A typed colour matches no list entry, so the stored pick is cleared; both sheets then
        // close, input first.
        selectedColour = null
        viewModel.colour = colour
        binding.inputVehicleColour.setText(colour)
        dismissPopup(COLOUR_INPUT_POPUP)
        dismissPopup(COLOUR_POPUP)
    }

    /** A pick closes its sheet, as the kit's drop-down sheets close on a pick. */
    private fun dismissPopup(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }
}
