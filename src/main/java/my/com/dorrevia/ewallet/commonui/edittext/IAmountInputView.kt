package my.com.dorrevia.ewallet.commonui.edittext

import android.widget.EditText

interface IAmountInputView {

  /**
   * Enabling or disabling auto amount input.
   */
  var autoAmountInputEnabled: Boolean

  /**
   * Returns the field that receives the amount input.
   */
  fun getAmountEditText(): EditText
}
