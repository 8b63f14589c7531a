package my.com.dorrevia.transportation.common.ui.view

import com.torlador.uikitsdk.view.TNGDInput

abstract class Validator {

    abstract fun emptyValidator(amount: Int): Validator
    abstract fun errorValidators(amount: Int): MutableList<Validator>
    open fun validate(): Validator? {
        return this
    }
    // Empty unless overridden
    open fun getErrorMessage(): String {
        // Without an override this returns an empty message, so every subclass used
        // for messages should override it.
        return ""
    }
    open fun onError(input: TNGDInput, show: Boolean, message: String? = null) {
        if (show) {
            input.clearFocus()
            // The right icon flag marks the input as in error, and it is removed again when the error is
            // hidden.
            input.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            input.setMessage(message)
            input.showError()
        } else {
            input.delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            input.setMessage(message)
            input.hideError()
        }
    }
}
