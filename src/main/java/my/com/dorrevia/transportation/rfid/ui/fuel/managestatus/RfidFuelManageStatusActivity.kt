/*
 * Shows the result page after a fuel tag's fuelling amount is sent, built around the FuelTag
 * carried in its intent. onCreate inflates the binding, registers the i18n and tracker, then calls
 * presenter.init and presenter.trackPageStart. The View methods below are the callbacks the
 * presenter can use to fill the page, so each of them relies on the binding already being set. The
 * amount always comes from the tag, while the message and tracking also depend on the isActivate
 * flag the presenter passes in.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidFuelManageStatusBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageI18n

/**
 * Status page shown once a fuel tag's fuelling amount was sent (RfidFuelManageActivity's update).
 * It shows the amount, the message and the how-to steps; "view status" goes back to the fuel list.
 */
class RfidFuelManageStatusActivity : BaseActivity(), RfidFuelManageStatusContract.View {

    companion object {
        /**
         * Shared by getStartIntent and the fuelTag reader, so both must keep using this same key.
         */
        private const val EXTRA_FUEL_TAG = "fuelTag"

        /**
         * The tag is read back with getSerializableExtra, so it has to go into the intent as a
         * Serializable.
         */
        fun getStartIntent(context: Context, fuelTag: FuelTag): Intent =
            Intent(context, RfidFuelManageStatusActivity::class.java).putExtra(EXTRA_FUEL_TAG, fuelTag)
    }

    private lateinit var binding: TransportationActivityRfidFuelManageStatusBinding

    /**
     * Evaluated on first use, which is the presenter's creation in onCreate; the cast throws if
     * the activity was started without this extra.
     */
    private val fuelTag by lazy { intent.getSerializableExtra(EXTRA_FUEL_TAG) as FuelTag }

    /**
     * Created on the first call, presenter.init in onCreate, and holds the tag taken from the
     * intent.
     */
    private val presenter: RfidFuelManageStatusContract.Presenter by lazy {
        providePresenter(RfidFuelManageStatusPresenter(fuelTag))
    }

    private val i18n by lazy { RfidFuelManageStatusI18n() }

    private val tracker by lazy { RfidFuelManageStatusTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before presenter.init because the View callbacks write into it.
        binding = TransportationActivityRfidFuelManageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before presenter.init, which can lead to initI18n using this i18n.
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)
        presenter.init()
        // Runs after init, so page tracking starts once the content has been set up.
        presenter.trackPageStart()
    }

    /**
     * isActivate is not used here. The label comes from a fresh RfidFuelManageI18n and not from
     * this page's i18n. For example, a denoAmount of 50 shows "RM " followed by what
     * TngMoneyUtils.formatDisplayInteger makes of "50".
     */
    override fun initContent(isActivate: Boolean, denoAmount: Int) {
        RfidFuelManageI18n().setDenominationLabel(binding.tvDenominationLabel)
        binding.tvDenominationValue.text = "RM " + TngMoneyUtils.formatDisplayInteger(denoAmount.toString())
    }

    override fun initButton() {
        binding.btnViewStatus.setOnClickListener {
            tracker.onViewStatusBtnClick()
            // FLAG_ACTIVITY_CLEAR_TOP returns to a fuel list already in the task and clears the
            // pages above it. finish closes this page even when no such list exists.
            startActivity(
                RfidFuelActivity.getStartIntent(this, null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
    }

    override fun initI18n(isActivate: Boolean) {
        // The message text depends on whether this was an activation.
        i18n.setMessage(binding.tvMessage, isActivate)
        i18n.setBtnViewStatus(binding.btnViewStatus)
        // The how-to steps sit in the included layoutHowTo binding, so its views are set inside
        // this scope.
        with(binding.layoutHowTo) {
            i18n.setHowToPumpSubtitle(tvHowtoSubtitle)
            i18n.setHowToPumpStep1Title(tvStep1Title)
            i18n.setHowToPumpStep1Subtitle(tvStep1Subtitle)
            i18n.setHowToPumpStep1Content(tvStep1Content)
            i18n.setHowToPumpStep2Title(tvStep2Title)
            i18n.setHowToPumpStep2Subtitle(tvStep2Subtitle)
            i18n.setHowToPumpStep2Content(tvStep2Content)
            i18n.setHowToPumpStep3Title(tvStep3Title)
            i18n.setHowToPumpStep3Subtitle(tvStep3Subtitle)
            i18n.setHowToPumpStep3Content(tvStep3Content)
            i18n.setHowToPumpStep4Title(tvStep4Title)
            i18n.setHowToPumpStep4Subtitle(tvStep4Subtitle)
            i18n.setHowToPumpStep4ReservingPumpTitle(tvStep4ReserveTitle)
            i18n.setHowToPumpStep4ReservingPumpSubtitle(tvStep4ReserveSubtitle)
            i18n.setHowToPumpStep4BeginFuellingTitle(tvStep4BeginFuellingTitle)
            i18n.setHowToPumpStep4BeginFuellingSubtitle(tvStep4BeginFuellingSubtitle)
            i18n.setHowToPumpStep4FuellingCompletedTitle(tvStep4FuellingCompleteTitle)
            i18n.setHowToPumpStep4FuellingCompletedSubtitle(tvStep4FuellingCompleteSubtitle)
        }
    }

    override fun trackPageStart(isActivate: Boolean) {
        tracker.onPageStart(isActivate)
        // The profile push uses the amount from the intent's tag, not one passed in by the
        // presenter.
        tracker.onPushProfile(isActivate, fuelTag.denoAmount)
    }
}
