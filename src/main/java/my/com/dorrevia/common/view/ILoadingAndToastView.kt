/*
 * Contract for views that show or hide loading and show toasts.
 */
package my.com.dorrevia.common.view

interface ILoadingAndToastView {

    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String?)
}
