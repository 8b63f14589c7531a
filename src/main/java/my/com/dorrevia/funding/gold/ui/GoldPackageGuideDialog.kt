/*
 * Shows a bottom sheet onboarding screen for a gold package. When the view is created it binds the
 * layout, fills an image tips view with the translated title, content and a guide drawable, and
 * hosts a Compose section holding a terms checkbox and a primary button. The button starts
 * disabled and becomes active only while the checkbox is ticked. Links in the checkbox text open
 * in a web view. Tapping the button runs the callback passed to setOnClickEvent; if none was set,
 * the tap does nothing.
 */
package my.com.dorrevia.funding.gold.ui

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.GoldPackageOnBoardBinding
import my.com.dorrevia.funding.gold.i8n.GoldPackageI18n
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize

class GoldPackageGuideDialog : BaseBottomSheetDialogFragment(R.layout.gold_package_on_board) {

    var checked: Boolean = false
    private var clickEvent: (() -> Unit)? = null
    private val i18n = GoldPackageI18n()

    @Composable
    private fun BottomStickLayout() {
        val context = LocalContext.current
        // Both states are kept with remember, not rememberSaveable, so they survive recomposition
        // but reset to unticked and Disabled when this composable leaves and re-enters
        // composition.
        val check = remember { mutableStateOf(false) }
        // The button state is changed only by onCheckChanged, so it always matches the checkbox:
        // ticking sets Active, and unticking sets Disabled again.
        val btnState: MutableState<CButtonState.Primary> =
            remember { mutableStateOf<CButtonState.Primary>(CButtonState.Primary.Disabled) }

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //协议
            CCheckbox.Acceptance(
                checked = check.value,
                text = i18n.guildTc,
                "",
                onCheckChanged = { isChecked ->
                    check.value = isChecked
                    btnState.value = if (isChecked) {
                        CButtonState.Primary.Active
                    } else {
                        CButtonState.Primary.Disabled
                    }
                },
                onLinkPressed = { link, _ ->
                    openTnc(context.findActivity(), link)
                    true
                },
                { true }
            )
            Spacer(Modifier.height(16.dp))
            // Because the button reads btnState.value during composition, each checkbox change
            // recomposes the button with its new state.
            CButton.Primary.Large(
                ComponentAttr(size = ComponentSize.MatchParent),
                text = i18n.guildCta,
                state = btnState.value,
                onClick = {
                    clickEvent?.invoke()
                }
            )
        }
    }

    /**
     * Binds to the view the base class has already inflated from gold_package_on_board instead of
     * inflating a new one, so it must run after the view exists, as it does from onViewCreated.
     */
    private fun initView(rootView: View) {
        val binding = GoldPackageOnBoardBinding.bind(rootView)
        binding.goldTipsImage.setUp(
            title = i18n.guildTitle,
            content = i18n.guildContent,
            drawableId = R.drawable.gold_packet_guide,
        )

        binding.goldChecker.setContent {
            BottomStickLayout()
        }
    }

    private fun openTnc(activity: Activity, tncUrl: String) {
        WebViewMicroApp.start(activity, tncUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Stores only one callback, and a later call replaces the earlier one. The callback is read at
     * click time, so it can also be set after the dialog is shown.
     */
    fun setOnClickEvent(click: () -> Unit) {
        clickEvent = click
    }
}
