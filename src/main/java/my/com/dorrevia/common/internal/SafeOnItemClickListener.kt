/*
 * Debounces RecyclerView item clicks. An item click within defaultInterval milliseconds of the
 * last forwarded one is dropped, for any position, because one timestamp is shared. A testing flag
 * forwards every click.
 */
package my.com.dorrevia.common.internal

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils

/**
 * RecyclerView列表点击事件监听工具类（防抖）
 */
class SafeOnItemClickListener(
    private var defaultInterval: Int = 1000,
    private val listener: OnItemClickListener
) :
    OnItemClickListener {
    /**
     * 记录上一次点击时间
     */
    private var lastTimeClicked: Long = 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (TngDeviceUtils.disableFastClickForTesting) {
            listener.onItemClick(adapter, view, position)
            return
        }

        // elapsedRealtime is monotonic, so clock changes cannot block clicks. With the default
        // 1000, clicks at 2000 and 2500 forward only the first.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        listener.onItemClick(adapter, view, position)
    }

}
