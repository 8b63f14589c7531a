/*
 * Contract for a bottom menu that holds its rows, is initialised with a context and a
 * BottomMenuManager, and is then shown.
 */
package my.com.dorrevia.common.widget

import android.content.Context

interface BottomMenuController {

    /**
     * 数据集
     */
    val data: MutableList<BottomMenuBean>

    /**
     * 初始化:初始化数据和UI
     */
    fun init(context: Context, manager: BottomMenuManager)

    /**
     * 显示:显示控件
     */
    fun show()

}
