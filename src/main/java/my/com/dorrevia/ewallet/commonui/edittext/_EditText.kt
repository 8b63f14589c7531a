/*
 * Builds a TextWatcher from optional before-change and on-change lambdas plus a required
 * after-change lambda, attaches it to the EditText, and returns it so the caller can detach it
 * later.
 */
package my.com.dorrevia.ewallet.commonui.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Add a TextWatcher.
 */
@JvmOverloads
fun EditText.textWatcher(
        beforeChanged: ((CharSequence?, start: Int, count: Int, after: Int) -> Unit)? =
                null,
        onChanged: ((CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
        afterChanged: ((Editable) -> Unit)
): TextWatcher {
    // Null lambdas are skipped by safe calls; afterChanged runs on every change.
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
        ) {
            beforeChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
        ) {
            onChanged?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            afterChanged.invoke(s)
        }
    }

    // It stays attached until passed to removeTextChangedListener.
    this.addTextChangedListener(textWatcher)
    return textWatcher
}
