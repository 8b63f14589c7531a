/*
 * Downloads a PDF from a URL into a file under the app cache and publishes progress through
 * LiveData. fetchPdfFromUrl sets Loading, then Success with the file or Failure. The coroutine
 * runs on viewModelScope's main dispatcher, so LiveData values are set directly, and only the
 * network and file work moves to the injected dispatcher. Each call issues a new request, even for
 * a URL fetched before.
 */
package my.com.dorrevia.common.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpFactory
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.encode
import okhttp3.Headers
import java.io.File
import java.io.IOException

open class CommonPdfViewViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    ViewModel() {

    private val _pdfFileData = MutableLiveData<CommonState<File>>()
    val pdfFileData: LiveData<CommonState<File>>
        get() = _pdfFileData

    /**
     * Subdirectory name handed to FileUtils.copyFileToCacheDirectory for every saved PDF.
     */
    private val cacheDirectory: String = "tngd_webview"

    /**
     * Returns null when an IOException occurs or the response has no body. Otherwise it returns
     * whatever copyFileToCacheDirectory returns.
     */
    private suspend fun downloadPdfAndSaveToCache(context: Context, pdfUrl: String): File? {
        return withContext(dispatcher) {
            try {

                // The use block closes the response after the body stream has been copied.
                OpMpFactory.requestGetExecute(
                    pdfUrl,
                    Headers.headersOf("Accept", "*/*")
                ).use { response ->

                    return@withContext response.body?.byteStream()?.let {
                        // The name comes only from the URL, so the same URL always produces the
                        // same cache file name.
                        val fileName = pdfUrl.encode().toValidString() + ".pdf"
                        FileUtils.copyFileToCacheDirectory(
                            context,
                            it,
                            fileName,
                            cacheDirectory
                        )
                    }
                }
            } catch (exception: IOException) {
                LogUtils.e(exception, true)
                return@withContext null
            }
        }
    }

    fun fetchPdfFromUrl(context: Context, url: String) {
        viewModelScope.launch {
            _pdfFileData.value = CommonState.Loading
            val file: File? = downloadPdfAndSaveToCache(context, url)
            if (file == null) {
                // The failure carries a bare Exception, because the original IOException is only
                // logged.
                _pdfFileData.value = CommonState.Failure(Exception())
                return@launch
            }
            _pdfFileData.value = CommonState.Success(file)
        }
    }

}
