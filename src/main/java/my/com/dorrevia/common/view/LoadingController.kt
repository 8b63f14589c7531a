/*
 * Keeps one loading dialog under a fixed key in the injected IDialogController; LoadingCreator
 * builds it only when that key has no dialog.
 */
package my.com.dorrevia.common.view

import android.content.Context

/**
 * 通过注入的 LoadingCreator 创建 Loading 弹窗，并交由 IDialogController 统一管理
 */

internal class LoadingController(
    private val context: Context,
    private val dialogController: IDialogController,
    private val loadingCreator: LoadingCreator,
) : ILoadingController {

    private companion object {
        private const val KEY_LOADING = "my.com.dorrevia.common.view.loading"
    }

    override fun isLoadingShowing() = dialogController.isShowing(KEY_LOADING)

    override fun showLoading() {
        dialogController.show(KEY_LOADING){
            loadingCreator.create(context)
        }
    }

    /**
     * Uses the default remove=false, so the next showLoading reuses the same dialog.
     */
    override fun hideLoading() {
        dialogController.dismiss(KEY_LOADING)
    }
}
