/*
 * Views a remote PDF under a given title. onCreate starts observing the view model's pdfFileData
 * and then asks it to fetch the URL. Each Loading, Success or Failure state drives the loading
 * indicator, the PDF view, or a toast followed by closing. Without a URL the screen finishes at
 * once.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import my.com.dorrevia.common.databinding.ActivityCommonPdfBinding
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.viewmodel.CommonPdfViewViewModel

/**
 * Shows a PDF that a web page linked to: the view model downloads it into the cache and the
 * PDF view renders the file, under the title the page had.
 */
class CommonPdfViewerActivity : BaseActivity() {

    companion object {
        private const val EXTRA_URL = "pdfUrl"
        private const val EXTRA_TITLE = "pdfTitle"

        fun startActivity(context: Context, url: String, title: String?) {
            val intent = Intent(context, CommonPdfViewerActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            // A non-Activity context has no task to start into, so NEW_TASK is required or
            // startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityCommonPdfBinding.inflate(layoutInflater) }

    private val viewModel: CommonPdfViewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ctvTitleview.setTitleVisibleDefault(intent.getStringExtra(EXTRA_TITLE).orEmpty())
        binding.ctvTitleview.setOnLeftClick { finish() }
        // The observer is registered before the fetch starts and is bound to this activity's
        // lifecycle.
        viewModel.pdfFileData.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    hideLoading()
                    binding.pdfView.initWithFile(state.data)
                }
                is CommonState.Failure -> {
                    hideLoading()
                    showToast(state.throwable.message)
                    // A failed download shows the error message and then closes the viewer,
                    // returning the user to the opener.
                    finish()
                }
            }
        }
        intent.getStringExtra(EXTRA_URL)?.let { viewModel.fetchPdfFromUrl(this, it) } ?: finish()
    }

    override fun onDestroy() {
        // The renderer is released before super.onDestroy, while the view still exists.
        binding.pdfView.closePdfRender()
        super.onDestroy()
    }
}
