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
        // 1280 is the bit sum 1024 + 256, the same bits that hideError clears separately.
        addFlag(1280)
        super.showError()
    }

    override fun hideError() {
        delFlagIfPresent(1024)
        if (mHideIconIfError) {
            // The 256 bit is cleared only when initValidation asked for it.
            delFlagIfPresent(256)
        }
        super.hideError()
    }

    fun showDuitNowBT() {
        delFlagIfPresent(256)
        // 1152 is the bit sum 1024 + 128. The 256 bit is removed first so that the camera button
        // state and this state never overlap.
        addFlag(1152)
        super.showError()
    }

    fun showCameraBt() {
        delFlagIfPresent(1152)
        addFlag(256)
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
