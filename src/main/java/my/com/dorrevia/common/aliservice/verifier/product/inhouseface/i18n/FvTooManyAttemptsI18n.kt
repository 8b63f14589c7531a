/*
 * Supplies the too-many-attempts texts. The main class translates a private key with a string
 * resource id on each property read, and Preview resolves the same ids once from a Context. Both
 * implementations of IFvTooManyAttemptsI18n depend on the companion object's ids.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvTooManyAttemptsI18n : IFvTooManyAttemptsI18n {
  companion object {
    /**
     * The title and body keys end in _v3 and use attempts_limit, while the resource ids use
     * too_many_attempts, so when renaming, keys and ids cannot be derived from each other.
     */
    private const val KEY_TITLE = "in_house_face.attempts_limit_error.title_v3"
    val TitleRes = R.string.in_house_face_too_many_attempts_error_title

    private const val KEY_BODY = "in_house_face.attempts_limit_error.body_v3"
    val BodyRes = R.string.in_house_face_too_many_attempts_error_body

    private const val KEY_POSITIVE_BUTTON = "in_house_face.attempts_limit_error.positive_button"
    val PositiveButtonRes = R.string.in_house_face_too_many_attempts_error_positive_button
  }

  override val title: String
    get() = translate(KEY_TITLE, TitleRes)

  override val body: String
    get() = translate(KEY_BODY, BodyRes)

  override val positiveButton: String
    get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

  @ExcludeFromGeneratedJacocoReport
  class Preview(context: Context) : IFvTooManyAttemptsI18n {

    override val title: String = context.getString(TitleRes)

    override val body: String = context.getString(BodyRes)

    override val positiveButton: String = context.getString(PositiveButtonRes)
  }
}
