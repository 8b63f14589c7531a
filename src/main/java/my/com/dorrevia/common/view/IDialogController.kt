package my.com.dorrevia.common.view

import android.app.Dialog

/**
 * Dialog 管理器
 */
interface IDialogController {

    /**
     * @param key 类型标志，根据此 key 管理不同的 Dialog
     * @param ifAbsent 如果 key 对应的 Dialog 不存在，通过此方法创建，并加入到管理队列中
     * @return Boolean 是否显示了 Dialog，如果当前不允许显示或 Dialog 已经显示则返回 false
     */
    fun show(key: String, ifAbsent: (() -> Dialog)? = null): Boolean

    /**
     * @param key 类型标志，根据此 key 管理不同的 Dialog
     */
    fun isShowing(key: String): Boolean

    /**
     * 是否有任何 Dialog 正在显示
     */
    fun isAnyShowing(): Boolean

    /**
     * 根据 key 关闭 Dialog
     * @param remove true 表示要将其从管理队列中移除
     */
    fun dismiss(key: String, remove: Boolean = false)

}
