package my.com.dorrevia.common.view

/**
 * Loading 加载框
 */
interface ILoadingController {

    /**
     * 是否正在显示 Loading
     */
    fun isLoadingShowing(): Boolean

    /**
     * 显示 Loading
     */
    fun showLoading()

    /**
     * 隐藏 Loading
     */
    fun hideLoading()

}
