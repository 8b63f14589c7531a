/*
 * Base for one row of the profile list. It carries its position and tracker, which the owning
 * holder assigns before calling init, and it asks for a redraw by posting its index to a shared
 * LiveData.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.CdpItemManager
import my.com.dorrevia.user.model.ProfileItem

abstract class AbsProfileItemManager(private val notifyLiveData: MutableLiveData<Int>) :
    CdpItemManager<ProfileItem>() {

    /**
     * 对应的数据索引
     */
    var index: Int = -1

    /**
     * 当前item的标识
     */
    val tag: String
        get() = item.key.name

    /**
     * 埋点
     */
    lateinit var tracker: ProfileItemTracker


    open fun init(activity: BaseActivity) {
        LogUtils.i("init")
    }

    /**
     * postValue works from any thread, and the observer redraws the row at index, so index must be
     * set first.
     */
    override fun requestItemRefresh() {
        notifyLiveData.postValue(index)
    }

    /**
     * 条目点击回调事件
     */
    abstract fun onClick(activity: BaseActivity)

    /**
     * 更新控件
     * @return false表示无需刷新条目
     */
    open fun onRefresh(): Boolean = false
}
