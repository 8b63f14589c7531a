/*
 * Defines fixed sample content for a sticky footer: three full-width large buttons, a small terms
 * line, an acceptance checkbox and a centered bottom text. The footer lambda passes these slots to
 * CStickyBtn.CStickyFooter, and the last lambda wraps that footer in a Material 3 Surface.
 */
package my.com.dorrevia.uikit_v2.stickybutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

// Sample content slots for the sticky footer preview.
internal object `ComposableSingletons$StickyButtonComponentsKt` {

  /**
   * Each button pairs fillMaxWidth with ComponentSize.MatchParent and has an empty click handler,
   * so tapping it does nothing.
   */
  internal val `lambda$1211287551`: @Composable () -> Unit = {
    CButton.Primary.Large(
      ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
      text = "Continue"
    ) {}
  }

  internal val `lambda$-964628770`: @Composable () -> Unit = {
    CButton.Secondary.Large(
      ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
      text = "Cancel"
    ) {}
  }

  /**
   * The tertiary button also needs an explicit state, ActiveBlue, passed before its text.
   */
  internal val `lambda$1154422205`: @Composable () -> Unit = {
    CButton.Tertiary.Large(
      ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
      CButtonState.Tertiary.ActiveBlue,
      "Learn More"
    ) {}
  }

  internal val `lambda$-1021494116`: @Composable () -> Unit = {
    Text(
      "Read our terms and conditions",
      style = TngdAppTheme.typography.xSmall,
      color = TngdAppTheme.colors.tngdTextMedium
    )
  }

  /**
   * The checked value is the constant false and the change callback is empty, so the box always
   * shows as unchecked even when tapped.
   */
  internal val `lambda$1097556859`: @Composable () -> Unit = {
    CCheckbox.Acceptance(
      false,
      "I have read and agree to the Terms & Conditions",
      "Please check the box to proceed",
      {},
      state = CCheckboxState.Enabled
    )
  }

  internal val `lambda$1040691513`: @Composable () -> Unit = {
    Text(
      "Custom bottom content",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      style = TngdAppTheme.typography.small
    )
  }

  /**
   * The slots are passed by position after the two true flags, so reordering them changes which
   * slot each one fills.
   */
  internal val `lambda$-1975797913`: @Composable () -> Unit = {
    CStickyBtn.CStickyFooter(
      Modifier,
      true,
      true,
      `lambda$1211287551`,
      `lambda$-964628770`,
      `lambda$1154422205`,
      `lambda$-1021494116`,
      `lambda$1097556859`,
      bottomContent = `lambda$1040691513`
    )
  }

  internal val `lambda$-1216114356`: @Composable () -> Unit = {
    Surface(content = `lambda$-1975797913`)
  }
}
