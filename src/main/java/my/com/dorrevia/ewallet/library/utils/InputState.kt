package my.com.dorrevia.ewallet.library.utils

/**
 * The state of a checked input field: nothing entered, entered but failing its rule, or valid.
 */
sealed class InputState {
    object Empty : InputState()
    object Invalid : InputState()
    object Valid : InputState()
}

/**
 * Checks an input: an empty (or blank) value goes to onEmpty, a value that isInvalid flags goes to
 * onInvalid, any other to onValid; the handler's answer is returned.
 */
fun validateInput(
    input: String?,
    isInvalid: (String) -> Boolean,
    onEmpty: (InputState) -> Boolean,
    onInvalid: (InputState) -> Boolean,
    onValid: (InputState) -> Boolean,
): Boolean = when {
    input.isNullOrBlank() -> onEmpty(InputState.Empty)
    isInvalid(input) -> onInvalid(InputState.Invalid)
    else -> onValid(InputState.Valid)
}

/**
 * Checks that something was entered: an empty (or blank) value goes to onEmpty, any other to
 * onValid.
 */
fun validateInput(
    input: String?,
    onEmpty: (InputState) -> Boolean,
    onValid: (InputState) -> Boolean,
): Boolean = if (input.isNullOrBlank()) onEmpty(InputState.Empty) else onValid(InputState.Valid)
