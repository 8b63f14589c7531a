package my.com.dorrevia.common.view

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.HashMap

/**
 * Dialog 管理器
 *
 * 通过 lifecycle 机制在生命周期结束（调用 onDestroy）时关闭并移除所有 Dialog
 */
class DialogController : IDialogController, DefaultLifecycleObserver {

    /**
     * Keys and values are held by strong reference, so
     * entries persist until removed or cleared in onDestroy.
     */
    private val mDialogs by lazy { HashMap<String, Dialog>() }
    private var mCanShow: Boolean = true //是否允许显示 Dialog，onDestroy 之后设置为 false，onPause / onResume 时设置为 true

    override fun show(key: String, ifAbsent: (() -> Dialog)?): Boolean {
        if (!mCanShow) return false
        // The creator runs only when the key has no dialog, and its result is cached under that
        // key.
        val dialog = mDialogs[key] ?: ifAbsent?.invoke()?.apply {
            mDialogs[key] = this
        }
        // Returns false when the dialog is absent or already showing, so repeated calls never show
        // it twice.
        return dialog?.takeIf { !it.isShowing }?.apply { show() } != null
    }

    override fun isShowing(key: String) = mDialogs[key]?.isShowing ?: false

    override fun isAnyShowing() = mDialogs.entries.any { it.value.isShowing }

    override fun dismiss(key: String, remove: Boolean) {
        mDialogs[key]?.let {
            it.dismiss()
            if (remove) mDialogs.remove(key)
        }
    }

    /**----------------------DefaultLifecycleObserver接口相关逻辑-----------------------**/

    override fun onDestroy(owner: LifecycleOwner) {
        // After destroy, show() refuses every key until onPause or onResume sets this back to
        // true.
        mCanShow = false
        mDialogs.entries.run {
            forEach { it.value.dismiss() }
            clear()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        mCanShow = true
    }

    override fun onResume(owner: LifecycleOwner) {
        mCanShow = true
    }
}
