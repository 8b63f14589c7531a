/*
 * Supplies the session-timeout texts and an extra sub-body that composes FvInstructions. The main
 * class reads each string through translate, with a private key and a string resource id, on every
 * access. Preview reads the same ids once from a Context and wires in a preview instructions
 * object, so it needs no composition local.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import androidx.compose.runtime.Composable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvInstructions
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvSessionTimeoutI18n : IFvSessionTimeoutI18n {
  companion object {
    private const val KEY_TITLE = "in_house_face.session_timeout_error.title"
    val TitleRes = R.string.in_house_face_session_timeout_error_title

    private const val KEY_BODY = "in_house_face.session_timeout_error.body"
    val BodyRes = R.string.in_house_face_session_timeout_error_body

    private const val KEY_POSITIVE_BUTTON = "in_house_face.session_timeout_error.positive_button"
    val PositiveButtonRes = R.string.in_house_face_session_timeout_error_positive_button
  }

  override val title: String
    get() = translate(KEY_TITLE, TitleRes)

  override val body: String
    get() = translate(KEY_BODY, BodyRes)

  /**
   * Each read returns a new IFvSubBodyData. Its lambda reads LocalFvInstructionsI18N.current only
   * when composed, so the instruction texts come from whichever provider encloses the place where
   * customContent is invoked.
   */
  override val fvSubBodyData: IFvSubBodyData
    get() = object : IFvSubBodyData {
      override val customContent: @Composable () -> Unit = {
        FvInstructions(instructionsI18n = LocalFvInstructionsI18N.current)
      }
    }

  override val positiveButton: String
    get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

  @ExcludeFromGeneratedJacocoReport
  class Preview(context: Context) : IFvSessionTimeoutI18n {

    override val title: String = context.getString(TitleRes)

    override val body: String = context.getString(BodyRes)

    // Built once per Preview. It passes FvInstructionsI18n.Preview(context) directly, so a preview
    // renders instructions without any provider for LocalFvInstructionsI18N.
    override val fvSubBodyData: IFvSubBodyData =
        object : IFvSubBodyData {
          override val customContent: @Composable () -> Unit = {
            FvInstructions(
                instructionsI18n = FvInstructionsI18n.Preview(context),
            )
          }
        }

    override val positiveButton: String = context.getString(PositiveButtonRes)
  }
}
