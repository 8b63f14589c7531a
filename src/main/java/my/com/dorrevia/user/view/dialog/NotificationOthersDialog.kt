/*
 * Shows a bottom sheet with a title, a list of bullet lines and a close button, drawn with Compose
 * inside a fragment. The fragment reads the title and lines from its arguments bundle and passes
 * them to BottomSheetDialogContent. That function wraps OtherContent in the shared sheet layout.
 * The close button calls back into the fragment, which dismisses the sheet.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.user.view.BulletPointText

/**
 * The sheet that explains a preference group: its title and bullet lines come in the arguments
 * ("title", "content") that PreferenceSettingActivity sets.
 */
class NotificationOthersDialog : BottomSheetDialogFragment() {
    /**
     * Returns a ComposeView rather than inflating XML, so Compose draws the whole sheet, and the
     * arguments are read when the content is composed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BottomSheetDialogContent(
                    arguments?.getString("title"),
                    arguments?.getStringArrayList("content").orEmpty(),
                ) { dismissAllowingStateLoss() }
            }
        }
}

@Composable
fun BottomSheetDialogContent(
    title: String?,
    contentList: List<String>,
    onClick: () -> Unit
) {
    BottomSheetDialogContentLayout {
        // The title may be null here, and toValidString turns it into the non-null String that
        // OtherContent requires.
        OtherContent(title.toValidString(), contentList, onClick)
    }
}

@Composable
fun OtherContent(title: String, contentList: List<String>, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Title
        Text(text = title, style = TngdAppTheme.typography.subTitle)

        // Data
        LazyColumn {
            // Draws one bullet row for each string, in list order, so duplicate strings appear
            // twice.
            items(contentList) {
                BulletPointText(it)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // CTA
        val close = translate("common.button.close", R.string.common_btn_close)
        // The button fills the width, and its lambda forwards each tap to onClick, which dismisses
        // the sheet.
        CButton.Primary.Large(
            modifier = ComponentAttr(
                Modifier.testTag("stickyCTA_button"),
                ComponentSize.MatchParent
            ), text = close, onClick = { onClick() }
        )
    }
}

/**
 * These hold the same key strings that onCreateView reads as literals.
 */
internal const val OTHER_NOTIFICATION_TITLE = "title"
internal const val OTHER_NOTIFICATION_CONTENT = "content"
