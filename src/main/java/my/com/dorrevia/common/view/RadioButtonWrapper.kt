/*
 * Keeps a set of RadioButtons mutually exclusive without a RadioGroup. After init attaches a
 * shared listener, checking any button unchecks the previously checked one and notifies
 * onCheckedChangeListener. check does the same from code, and lastChecked tracks the current
 * selection.
 */
package my.com.dorrevia.common.view

import android.widget.CompoundButton
import android.widget.RadioButton

class RadioButtonWrapper(private vararg val radioBtnList: RadioButton) {
    var onCheckedChangeListener: OnCheckedChangeListener? = null
    var lastChecked: RadioButton? = null
        private set
    /**
     * Set while the wrapper changes isChecked itself, so the shared listener ignores that
     * callback. Without it, unchecking the old button would be recorded as the new selection.
     */
    private var protectFromCheckedChange = false

    private val childCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { btn: CompoundButton, checked: Boolean ->
            if (protectFromCheckedChange) return@OnCheckedChangeListener

            lastChecked?.apply {
                setCheckedInternal(this, false)
            }

            saveLastChecked(btn)
        }

    private fun saveLastChecked(btn: CompoundButton) {
        lastChecked = btn as RadioButton
        onCheckedChangeListener?.onCheckedChange(lastChecked!!)
    }

    private fun setCheckedInternal(btn: RadioButton, checked: Boolean) {
        protectFromCheckedChange = true
        btn.isChecked = checked
        protectFromCheckedChange = false
    }

    fun check(btn: RadioButton) {
        lastChecked?.apply {
            setCheckedInternal(this, false)
        }
        setCheckedInternal(btn, true)
        saveLastChecked(btn)
    }

    fun init(): RadioButtonWrapper {
        radioBtnList.forEach {
            // Every button checked at init is recorded and reported in list order, so the last one
            // ends as lastChecked.
            if (it.isChecked) {
                saveLastChecked(it)
            }
            it.setOnCheckedChangeListener(childCheckedChangeListener)
        }
        return this
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(radioButton: RadioButton)
    }
}
