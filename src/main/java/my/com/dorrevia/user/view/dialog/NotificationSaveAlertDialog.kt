/*
 * Shows a bottom sheet that asks the user whether to save their changes before leaving. The dialog
 * fragment puts a ComposeView from a shared layout on screen and fills it with
 * BottomSheetDialogContent, which wraps OtherContent. OtherContent draws a title, a message, a
 * primary save button and a text-only cancel row. Each action first sends an event to the
 * activity-scoped PreferenceSettingViewModel and then closes the sheet: save sends
 * NotificationListEvent.SaveData, and cancel sends NotificationListOneTimeEvent.Close.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommomComposeBottomsheetBinding
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.user.multilang.PreferenceSettingI18n
import my.com.dorrevia.user.view.model.NotificationListEvent
import my.com.dorrevia.user.view.model.NotificationListOneTimeEvent
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel

class NotificationSaveAlertDialog : BaseBottomSheetDialogFragment(R.layout.commom_compose_bottomsheet) {
    private val binding by viewBinding(CommomComposeBottomsheetBinding::bind)
    /**
     * Because the ViewModel is scoped to the host activity, the events sent from this sheet reach
     * the same instance the calling screen observes, not a private copy.
     */
    private val viewModel by activityViewModels<PreferenceSettingViewModel>()
    private val i18n = PreferenceSettingI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built in onCreateDialog, so
        // that the bottom sheet picks up this theme.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is only usable once the fragment's view exists, so the Compose setup waits
        // until now.
        initView()
    }

    private fun initView() {
        binding.composeView.apply {
            // This ties the composition to the view tree's lifecycle, so it is released when the
            // fragment's view is destroyed rather than when the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each callback sends its event before dismissing. dismissAllowingStateLoss still
                // closes the sheet when the host state has already been saved, where a plain
                // dismiss would throw.
                BottomSheetDialogContent(i18n = i18n, onClick = {
                    viewModel.sendEvent(NotificationListEvent.SaveData)
                    dismissAllowingStateLoss()
                }, onCancel = {

                    viewModel.sendEvent(NotificationListOneTimeEvent.Close)
                    dismissAllowingStateLoss()

                })
            }
        }
    }
}

/**
 * Does no work of its own: it only places OtherContent inside the shared bottom sheet container.
 */
@Composable
fun BottomSheetDialogContent(
    i18n: PreferenceSettingI18n,
    onClick: () -> Unit,
    onCancel: () -> Unit
) {
    BottomSheetDialogContentLayout {
        OtherContent(i18n, onClick = onClick, onCancel = onCancel)
    }
}

@Composable
fun OtherContent(
    i18n: PreferenceSettingI18n,
    onClick: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = i18n.saveYourChange(),
            style = TngdAppTheme.typography.subTitle,
        )
        Text(
            text = i18n.leaveUnSave(),
            style = TngdAppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The test tag lets UI tests find this button by its tag.
        CButton.Primary.Large(
            attr = ComponentAttr(
                Modifier.testTag("stickyCTA_button"),
                ComponentSize.MatchParent
            ),
            onClick = onClick,
            text = i18n.saveNow()
        )
        // The cancel row spans the full width with 16dp of padding, so the tap area is larger than
        // the text, and it shows no ripple.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickableWithoutRipple(onClick = onCancel),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = i18n.cancel(),
                color = TngdAppTheme.colors.tngdTextMedium,
                style = TngdAppTheme.typography.subTitle
            )
        }
    }
}
