package my.com.dorrevia.common.view

import androidx.annotation.IdRes

/**
 * Loading shown inside a container of the fragment's layout instead of as a dialog.
 */
interface ILoadingFragment {

    /**
     * 在 Fragment 布局中指定的容器内显示 Loading
     * @param containerId 容器 ID
     * @param cancellable 是否可取消
     */
    fun showLoadingInFragment(@IdRes containerId: Int, cancellable: Boolean = false)

    /**
     * 与 showLoadingInFragment 配对使用
     */
    fun hideLoading()
}
