/*
 * Models PDF loading: Loading carries nothing, Success carries the resulting File.
 */
package my.com.dorrevia.user.viewmodel

import java.io.File

sealed interface PdfUiState {
    data object Loading : PdfUiState

    data class Success(val file: File) : PdfUiState
}
