/*
 * Shows the car insurance reminder banner as a view that is its own LifecycleOwner, so LiveData
 * observation follows window attach and detach. Attaching resumes the lifecycle, starts observing
 * the view model's reminder state and then starts the vehicle query. Each new state clears the
 * children and hands the view to a controller matched to that state. Detaching destroys the
 * lifecycle and cancels the query.
 */
package my.com.dorrevia.home.insurance.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel.ReminderState
import my.com.dorrevia.home.insurance.ui.controller.CarInsuranceExpiredViewC
import my.com.dorrevia.home.insurance.ui.controller.CarInsuranceExpiringViewC
import my.com.dorrevia.home.insurance.ui.controller.CarInsuranceFallbackViewC
import my.com.dorrevia.home.insurance.ui.controller.CarInsuranceLoadingViewC
import my.com.dorrevia.home.insurance.ui.controller.ICarInsuranceReminderViewController

@AndroidEntryPoint
class CarInsuranceReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_CarInsuranceReminderView(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Hilt supplies this field, and onAttachedToWindow relies on it being set before the view is
     * attached.
     */
    @Inject
    lateinit var viewModel: CarInsuranceReminderViewModel

    private val i18n = CarInsuranceReminderI18n()

    /**
     * The registry starts at INITIALIZED. LiveData only delivers values while this owner is at
     * least STARTED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // Keeps 76dp of space for the banner even while removeAllViews has left the view empty.
        minimumHeight = TngDensityUtil.dp2px(76)
    }

    private val myLayoutParams: MarginLayoutParams
        get() {
            // Builds new params on every read: full width and wrapped height. Left, right and
            // bottom margins are 16dp, and the top margin keeps its default.
            val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val marginSpacing = TngDensityUtil.dp2px(16)
            layoutParams.setMargins(marginSpacing, layoutParams.topMargin, marginSpacing, marginSpacing)
            return layoutParams
        }

    // The registry may reject a state transition; log it instead of crashing.
    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        try {
            lifecycleRegistry.handleLifecycleEvent(event)
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    fun addSelfToContainer(container: ViewGroup) = container.addView(this, myLayoutParams)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lifecycle is resumed before observe, so the observer is active at once and receives
        // the Loading state set by the query below.
        handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        viewModel.reminderState.observe(this@CarInsuranceReminderView) { state ->
            removeAllViews()
            // The when covers every subtype of the sealed ReminderState, so a new state will not
            // compile until it gets a controller here.
            val controller: ICarInsuranceReminderViewController = when (state) {
                is ReminderState.Expired -> CarInsuranceExpiredViewC(state)
                is ReminderState.Expiring -> CarInsuranceExpiringViewC(state)
                is ReminderState.Fallback -> CarInsuranceFallbackViewC(state)
                is ReminderState.Loading -> CarInsuranceLoadingViewC(state)
            }
            controller.bindView(this@CarInsuranceReminderView, i18n)
        }
        // This runs after the observer is registered, so Loading and the later result are both
        // shown.
        viewModel.vehicleDetailsQuery()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Going to DESTROYED makes LiveData remove the observer added on attach.
        handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Cancels any query still running, so no result is posted after detach.
        viewModel.clear()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
