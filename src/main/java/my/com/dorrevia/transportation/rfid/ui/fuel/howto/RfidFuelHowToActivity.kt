/*
 * A static text page in the MVP pattern. onCreate inflates the view binding, registers the i18n as
 * a lifecycle observer and the tracker with pageTrackerObserver, wires the back button, then calls
 * presenter.init. The presenter answers through initI18n, which writes every text into its view.
 * The only interaction is back, which is tracked and finishes the page.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.howto

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidFuelHowToBinding

/**
 * How to fuel with an RFID tag at a Shell pump, opened from the fuel tag list, its coach mark and
 * the fuelling welcome page. The presenter's init asks the page to fill its texts.
 */
class RfidFuelHowToActivity : BaseActivity(), RfidFuelHowToContract.View {

    private lateinit var binding: TransportationActivityRfidFuelHowToBinding

    /**
     * The presenter is built lazily on first use, which is the init call at the end of onCreate.
     */
    private val presenter: RfidFuelHowToContract.Presenter by lazy { providePresenter(RfidFuelHowToPresenter()) }

    private val i18n by lazy { RfidFuelHowToI18n() }

    private val tracker by lazy { RfidFuelHowToTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidFuelHowToBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)
        binding.commonTitleView.setOnLeftClick {
            tracker.onLearnBackBtnClick()
            finish()
        }
        // This must stay after the binding is assigned. initI18n reads binding, and reading a
        // lateinit before assignment throws.
        presenter.init()
    }

    /**
     * The title goes through the title view. Every other text is set by an i18n setter handed its
     * TextView: the subtitle and the four steps, with step 4 split into reserving, begin-fuelling
     * and completed parts.
     */
    override fun initI18n() {
        binding.commonTitleView.setTitleVisibleDefault(i18n.getHowToTitle())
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
}
