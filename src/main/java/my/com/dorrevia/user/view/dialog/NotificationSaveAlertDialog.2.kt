package my.com.dorrevia.user.view.dialog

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.user.multilang.PreferenceSettingI18n

/**
 * Wraps the save-or-leave prompt in the shared bottom sheet layout; dismissal is left to the two
 * callbacks.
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

/**
 * Prompt asking whether to save changes before leaving: onClick saves, onCancel backs out without
 * saving.
 */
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
        // Keeps the primary button 16dp below the body text; the column itself adds no spacing
        // between children.
        Spacer(modifier = Modifier.height(16.dp))
        // The test tag is the hook UI tests use to find the save button, so renaming it breaks
        // those tests.
        CButton.Primary.Large(
            attr = ComponentAttr(
                Modifier.testTag("stickyCTA_button"),
                ComponentSize.MatchParent
            ),
            onClick = onClick,
            text = i18n.saveNow()
        )
        // Cancel is a padded, ripple-free text area rather than a second button, so only the save
        // action looks like a button.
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
