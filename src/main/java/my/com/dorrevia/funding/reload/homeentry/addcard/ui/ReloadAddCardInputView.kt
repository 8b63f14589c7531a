package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import android.content.Context
import android.util.AttributeSet

import com.torlador.uikitsdk.view.TNGDInput

class ReloadAddCardInputView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : TNGDInput(context, attrs, defStyleAttr) {

    private var validation: (() -> Boolean?)? = null
    private var mHideIconIfError: Boolean = false

    // Flag values are TNGDInput view state bits
    override fun showError() {
        // The same bits that hideError clears separately.
        addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY or TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        super.showError()
    }

    override fun hideError() {
        delFlagIfPresent(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
        if (mHideIconIfError) {
            // The right icon bit is cleared only when initValidation asked for it.
            delFlagIfPresent(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        }
        super.hideError()
    }

    fun showDuitNowBT() {
        delFlagIfPresent(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        // The right icon bit is removed first so that the camera button
        // state and this state never overlap.
        addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY or TNGDInput.FLAG_RIGHT_TEXT_VISIBILITY)
        super.showError()
    }

    fun showCameraBt() {
        delFlagIfPresent(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY or TNGDInput.FLAG_RIGHT_TEXT_VISIBILITY)
        addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
    }

    fun initValidation(hideIconIfError: Boolean = false,
                       onFocusChange: ((Boolean) -> Unit)? = null,
                       validation: () -> Boolean?) {
        mHideIconIfError = hideIconIfError
        this.validation = validation
        // Each focus change validates again, so errors are hidden while the field is focused and
        // shown once it loses focus.
        setOnFocusChangeListener {
            onFocusChange?.invoke(it)
            performValidation()
        }
    }

    fun performValidation() {
        // No error is shown while the user is still typing.
        if (centerEditText.isFocused) {
            hideError()
            return
        }
        // An empty field goes back to the default look rather than showing an error.
        if (inputText.isEmpty()) {
            showDefault()
            return
        }
        validation?.invoke()?.let { isValid ->
            if (isValid) hideError() else showError()
        }
    }
}
