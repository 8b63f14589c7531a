/*
 * Base for helpers tied to a ViewModel's lifecycle: it exposes that ViewModel's coroutine scope
 * and forwards closeables to it.
 */
package my.com.dorrevia.common.viewmodelslice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import java.io.Closeable

abstract class ViewModelSlice(private var viewModel: ViewModel?) {
    protected val TAG: String = javaClass.simpleName

    val viewModelScope: CoroutineScope? = viewModel?.viewModelScope

    init {
        // Drops the reference when the ViewModel is cleared, so later addClosable calls do
        // nothing.
        this.viewModel?.addCloseable(AutoCloseable {
            this.viewModel = null
        })
    }

    fun addClosable(closable: Closeable) {
        viewModel?.addCloseable(closable)
    }
}
