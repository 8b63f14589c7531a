/*
 * Shows a bottom sheet whose Compose content is either a guide or an RFID vehicle enrollment
 * screen, chosen by a serialized content type in the fragment arguments. The fragment shares the
 * activity-scoped LprViewModel: it reads the view model's rfidVehicles list and sends it events
 * for enrollment and for closing. onCreate resolves the content type before onViewCreated calls
 * initView, which builds the content from it. As a result, the arguments must be set before the
 * fragment is created. The dismiss listener chooses between a manual-close path and a
 * post-enrollment path, depending on whether enrollment was triggered.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.databinding.TransportationLprBottomSheetBinding
import my.com.dorrevia.transportation.parking.lpr.data.model.LprBottomSheetContentType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel
import my.com.dorrevia.transportation.parking.lpr.ui.landing.ILprRfidEnrollmentI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprRfidEnrollmentI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprRfidScreen
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.ILprOnBoardingI18n
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.LprOnBoardingII18N
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * This is the argument key for the content type. onCreate reads the same literal string, so both
 * must stay equal.
 */
const val LPR_BOTTOM_SHEET_DIALOG_TYPE_ARGS_KEY = "lprBottomRfidKey"

private const val MAX_BOTTOM_HEIGHT_PERCENTAGE = 0.7f

class LprBottomSheetDialog :
    BaseBottomSheetDialogFragment(R.layout.transportation_lpr_bottom_sheet) {
    private val binding by viewBinding<TransportationLprBottomSheetBinding>(TransportationLprBottomSheetBinding::bind)
    private val viewModel by activityViewModels<LprViewModel>()
    /**
     * Set to true once enrollment is triggered. The dismiss listener reads it to choose which
     * close path to take.
     */
    private var isEnrollAction = false
    /**
     * Stays GUIDE when the arguments carry no readable content type.
     */
    private var contentType = LprBottomSheetContentType.GUIDE

    private fun initView() {
        val configuration = resources.configuration
        // screenHeightDp is already in dp, so the cap passed below is 70% of the screen height.
        // For example, a screen 800 dp tall gives a 560 dp maximum.
        val screenHeight = configuration.screenHeightDp.dp
        val imageList = viewModel.rfidVehicles
        // Only the enrollment content gets a callback; for the guide it is null.
        val enrollEventFun: (() -> Unit)? = if (contentType == LprBottomSheetContentType.RFID_ENROLLMENT) {
            { rfidEvent() }
        } else {
            null
        }
        binding.composeView.apply {
            // The composition is disposed when the view tree lifecycle is destroyed, so it lives
            // exactly as long as the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                BottomSheetDialogContent(imageList, LprRfidEnrollmentI18n(), contentType, enrollEventFun, LprOnBoardingII18N(), screenHeight * 0.7f)
            }
        }
    }

    @Composable
    private fun BottomSheetDialogContent(
        imageList: List<LprVehicle>,
        stringProvider: ILprRfidEnrollmentI18n,
        contentType: LprBottomSheetContentType,
        enrollment: (() -> Unit)? = null,
        i18nV1: ILprOnBoardingI18n,
        maxHeight: Dp,
    ) {
        val sheetColorRes = TngdAppTheme.colors.tngdBackgroundDefault

        // heightIn enforces the height cap. The nested-scroll interop connection lets Compose
        // scrolling inside the sheet cooperate with the View-based bottom sheet's drag handling.
        Column(
            modifier = Modifier.fillMaxWidth().nestedScroll(rememberNestedScrollInteropConnection()).heightIn(max = maxHeight).background(
                sheetColorRes,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                ),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Draws the small rounded handle bar centred at the top of the sheet.
                Spacer(
                    modifier = Modifier.width(44.dp).height(4.dp).background(
                        TngdAppTheme.colors.tngdBorderMedium,
                        shape = RoundedCornerShape(2.dp),
                    ),
                )
            }
            when (contentType) {
                LprBottomSheetContentType.GUIDE -> {
                    LprGuideBottomSheetContent(i18nV1)
                }
                LprBottomSheetContentType.RFID_ENROLLMENT -> {
                    // The trailing lambda gives the enrollment screen a way to close the sheet
                    // through the manual-close path.
                    LprRfidScreen(enrollment, stringProvider, imageList) {
                        closeBottomSheet()
                    }
                }
            }
        }
    }

    private fun closeBottomSheet() {
        // The event carries the content type, so the view model can tell which kind of sheet was
        // closed manually; dismissAllowingStateLoss avoids failing when state has already been
        // saved.
        viewModel.sendEvent(LprLandingEvent.CloseDialogManually(contentType))
        dismissAllowingStateLoss()
    }

    private fun closeBottomSheetAfterEnrolled() {
        // This path does not dismiss the dialog itself; it only records the flag and sends the
        // one-time close event.
        isEnrollAction = true
        viewModel.sendEvent(LprOneTimeEvent.CloseBottomSheetDialog())
    }

    internal fun rfidEvent() {
        // The flag is set before sending so that the later dismissal takes the post-enrollment
        // path. toMutableList sends a new list rather than the view model's own instance.
        isEnrollAction = true
        viewModel.sendEvent(
            LprLandingEvent.EnrollRfidVehiclesAction(viewModel.rfidVehicles.toMutableList()),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
        // When isAtLeastTiramisu is true, the typed getSerializable overload is used. Otherwise,
        // the untyped result is cast with as?, so a wrong type or a missing value falls back to
        // GUIDE. With no arguments at all, the dialog is dismissed.
        arguments?.let { args ->
            contentType = if (isAtLeastTiramisu()) {
                args.getSerializable(
                    "lprBottomRfidKey",
                    LprBottomSheetContentType::class.java,
                )
            } else {
                args.getSerializable("lprBottomRfidKey")?.let {
                    it as? LprBottomSheetContentType
                }
            } ?: LprBottomSheetContentType.GUIDE
        } ?: dismissAllowingStateLoss()
        // Enrollment with an empty vehicle list has nothing to show, so the dialog is dismissed at
        // once.
        if (contentType == LprBottomSheetContentType.RFID_ENROLLMENT && viewModel.rfidVehicles.isEmpty()
        ) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.apply {
            setOnShowListener {
                // On show, the sheet is forced fully expanded. The !! requires the Material bottom
                // sheet container to exist in the dialog's layout.
                BottomSheetBehavior.from(findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Dismissal after an enrollment is reported differently from a manual close
            setOnDismissListener {
                if (isEnrollAction) {
                    closeBottomSheetAfterEnrolled()
                } else {
                    closeBottomSheet()
                }
            }
        }
    }
}
