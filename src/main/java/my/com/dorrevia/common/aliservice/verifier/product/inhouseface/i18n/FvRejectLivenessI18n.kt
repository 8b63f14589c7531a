/*
 * Provides the title, body and button text for the liveness-rejection case, each built from a
 * private translation key and a public string resource id. The main class calls translate with
 * both on every property read. Preview resolves only the resource ids through Context.getString,
 * once, at construction. Both IFvRejectLivenessI18n implementations therefore share the ids in the
 * companion object.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvRejectLivenessI18n : IFvRejectLivenessI18n {
  companion object {
    private const val KEY_TITLE = "in_house_face.liveness_error.title"
    val TitleRes = R.string.in_house_face_liveness_error_title

    private const val KEY_BODY = "in_house_face.liveness_error.body"
    val BodyRes = R.string.in_house_face_liveness_error_body

    private const val KEY_POSITIVE_BUTTON = "in_house_face.liveness_error.positive_button"
    val PositiveButtonRes = R.string.in_house_face_liveness_error_positive_button
  }

  override val title: String
    get() = translate(KEY_TITLE, TitleRes)

  override val body: String
    get() = translate(KEY_BODY, BodyRes)

  override val positiveButton: String
    get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

  @ExcludeFromGeneratedJacocoReport
  class Preview(context: Context) : IFvRejectLivenessI18n {

    override val title: String = context.getString(TitleRes)

    override val body: String = context.getString(BodyRes)

    override val positiveButton: String = context.getString(PositiveButtonRes)
  }
}
