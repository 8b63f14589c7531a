/*
 * Extends the TNGDInput field with a fixed colour theme and with flag changes on activation and on
 * setting text: the right icon is hidden and the left text is shown. It also adds a way to set
 * text without firing the text watcher, by clearing the watcher stored in settings around the
 * write. Once a non-null click listener is set, onInterceptTouchEvent returns true, so touches go
 * to this view instead of its children, such as the edit text.
 */
package my.com.dorrevia.funding.reload.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.R

class FundTNGDInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TNGDInput(context, attrs, defStyleAttr) {

    private var interceptTouchEvent = false

    init {
        // themes in order: active, error, default, disable
        settingsManager.setTheme(
            {
                editTextColor = R.color.tngd_0064FF
                leftCenterTextColor = R.color.tngd_0064FF
            },
            {
                editTextColor = R.color.tngd_0064FF
                leftCenterTextColor = R.color.tngd_0064FF
            },
            {
                editTextColor = R.color.tngd_0064FF
                leftCenterTextColor = R.color.tngd_0064FF
            },
            {
                leftCenterTextColor = R.color.tngd_B4B4B4
            },
        )
    }

    override fun showActive() {
        super.showActive()
        delFlagIfPresent(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
    }

    /**
     * A null listener is ignored rather than clearing the watcher, so passing null leaves any
     * existing watcher in place.
     */
    override fun setTextWatcher(listener: ((String) -> Unit)?): TNGDInput {
        if (listener != null) {
            settingsManager.settings.textWatcher = listener
        }
        return this
    }

    fun setTextWithoutNotify(text: String) {
        // The watcher is cleared only for the duration of setFormatText and then restored, so text
        // set from code does not call back into it.
        val currentWatcher = settingsManager.settings.textWatcher
        settingsManager.settings.textWatcher = null
        centerEditText.setFormatText(text, true)
        settingsManager.settings.textWatcher = currentWatcher

    }


    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        // Interception is on only while a non-null listener is set, and passing null gives touch
        // delivery back to the children.
        interceptTouchEvent = listener != null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return interceptTouchEvent
    }

    override fun setInputText(text: CharSequence?, setSelection: Boolean): TNGDInput {
        super.setInputText(text, setSelection)
        addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
        delFlagIfPresent(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        return this
    }


}
