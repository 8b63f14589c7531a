package my.com.dorrevia.common.view

import app.dialog.ToastActionListener

/**
 * Activity 浮层 Toast 统一接口
 */
interface IActivityToast {
    /**
     * 显示Toast
     * @param msg 消息
     */
    fun showToast(msg: String?)

    /**
     * 显示Toast
     * @param msg 消息
     */
    fun showToast(msg: String?, okString: String?)

    /**
     * 显示Toast
     * @param msg 消息
     */
    fun showToast(msg: String?, okString: String?, listener: ToastActionListener?)

    /**
     * 显示Toast
     * @param msgResId 消息字符串资源ID
     */
    fun showToast(msgResId: Int)

    /**
     * 显示Toast
     * @param msgResId 消息字符串资源ID
     */
    fun showToast(msgResId: Int, listener: ToastActionListener?)
}
