/*
 * Turns the PDF file results from the shared base view model into a UI state for this screen. A
 * coroutine started at construction keeps the state updated, so the UI only reads uiState.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.viewmodel.CommonPdfViewViewModel

/**
 * The dispatcher is handed to the base class and defaults to IO.
 */
class PdfViewModel(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CommonPdfViewViewModel(dispatcher) {

    /**
     * Starts as Loading, so collectors get a value before any file result arrives.
     */
    private val _uiState: MutableStateFlow<PdfUiState> =
        MutableStateFlow(PdfUiState.Loading)

    val uiState: StateFlow<PdfUiState> = _uiState.asStateFlow()

    init {
        // Anything other than a loaded file is shown as loading.
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the view model is cleared.
            pdfFileData.asFlow()
                .collect { result ->
                    _uiState.value = when (result) {
                        is CommonState.Success -> {
                            PdfUiState.Success(result.data)
                        }
                        else -> {
                            PdfUiState.Loading
                        }
                    }
                }
        }
    }
}
