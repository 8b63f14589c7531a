/*
 * Shapes expiry input into MM/YY form and hands each rewritten text to setTextListener together
 * with this watcher, leaving the Editable itself untouched.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import android.text.Editable
import android.text.TextWatcher

import my.com.dorrevia.common.util.LogUtils

/**
 * 银行卡有效期输入监听
 */
class CardExpiryDateTextWatcher(private val setTextListener: (TextWatcher, String) -> Unit): TextWatcher {
  private var isDelete = false
  private val sb = StringBuilder()

  override fun beforeTextChanged(
    charSequence: CharSequence, start: Int, count: Int,
    after: Int
  ) {
    // Marks pure deletions only: characters removed and none inserted.
    isDelete = count > 0 && after == 0
  }

  override fun onTextChanged(
    charSequence: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
  }

  override fun afterTextChanged(editable: Editable) {
    try {
      val text = editable.toString()
      val length = text.length
      // Deleting back to two characters, e.g. "12/" to "12", yields "1", so the slash and the
      // preceding digit go together.
      if (isDelete && length == 2) {
        val text_del = text.substring(0, 1)
        setTextListener.invoke(this, text_del)
      } else if ((length >= 2) && !text.contains("/")) {
        sb.clear()
        val text_1 = text.substring(0, 2)
        sb.append(text_1).append("/")
        val text_2 = text.substring(2, length)
        sb.append(text_2)
        setTextListener.invoke(this, sb.toString())
      }
    } catch (ex: Exception) {
      // Exceptions are logged, not rethrown.
      LogUtils.e(ex, true)
    }
  }
}
