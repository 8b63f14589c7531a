/*
 * Keeps the latest UserDeclaration in a read-only StateFlow that only updateState writes.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the user's declaration consent settings.
 * */
class UserDeclarationsViewModel : ViewModel() {
    /**
     * Starts as null until the first updateState call, so collectors must handle a missing
     * declaration.
     */
    private val _udStateFlow: MutableStateFlow<UserDeclaration?> = MutableStateFlow(null)
    val udStateFlow: StateFlow<UserDeclaration?> = _udStateFlow

    /**
     * Replaces the whole declaration; StateFlow does not re-emit a value equal to the current one.
     */
    fun updateState(declaration: UserDeclaration) {
        _udStateFlow.value = declaration
    }
}
