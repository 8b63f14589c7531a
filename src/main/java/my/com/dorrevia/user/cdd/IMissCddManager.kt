package my.com.dorrevia.user.cdd

import android.content.Context
import my.com.dorrevia.common.component.ISingleton

/**
 * CDD 管理器接口
 */
interface IMissCddManager : ISingleton {

    /**
     * 启动 CDD 审计页面
     */
    fun startToCddPage(context: Context, type: String, data: String?)

    /**
     * 读取 CDD RFI 标志
     */
    fun getCddRfiFlag(): Boolean

    /**
     * 清除 CDD RFI 标志
     */
    fun removeCddRfiFlag()

    /**
     * 设置 H5 CDD 是否已完成
     */
    fun setH5HasCompletedCddInfo(completed: Boolean)

    /**
     * 检查 H5 CDD 是否已完成
     */
    fun h5HasCompletedCddInfo(): Boolean
}
