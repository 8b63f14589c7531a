/*
 * Supplies localized text for the enter-new-PIN screen. It has two message properties that are
 * translated on each read, and setters that label a View by key and string resource. Each setter
 * returns this, so calls can be chained, for example
 * provider.setTitle(title).setContent(content).setSubmit(button).
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import javax.inject.Inject

class ResetPinMultiLangProvider @Inject constructor() {

  /**
   * The type is inferred from translate, and the getter translates again on every read instead of
   * storing a value.
   */
  val pinSetMsg get() = translate("reset_pin.hud.saved", R.string.new_pin_save)

  val newPinSetMsg get() = translate("pin.toast.new_pin_set", R.string.new_pin_set)

  fun setSubmit(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual("enternewpin.btn.submit", R.string.profile_pin_reset_submit_btn)
    return this
  }

  fun setTitle(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual("enternewpin.page.title", R.string.profile_pin_reset_title)
    return this
  }

  fun setContent(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual("enternewpin.page.content", R.string.profile_pin_reset_sub)
    return this
  }

  fun setHolderSetPin(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual("enternewpin.text.placeholder.setpin", R.string.profile_pin_reset_set_pin)
    return this
  }

  /**
   * The key spelling comfirmpin is part of the lookup string and must stay exactly as written.
   */
  fun setHolderConfirm(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual(
      "enternewpin.text.placeholder.comfirmpin",
      R.string.profile_pin_reset_confirm_pin
    )
    return this
  }

  fun setPinMustSameError(view: View): ResetPinMultiLangProvider {
    view.setStrInMultilingual("enternewpin.text.placeholder.errormsg", R.string.profile_pin_reset_error_msg)
    return this
  }
}
