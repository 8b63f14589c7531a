/*
 * Builds and drives one profile section list. init gets managers from the subclass, drops hidden
 * tags, numbers the rest and fills the adapter in the same order, so each manager's index equals
 * its adapter position. Taps on a row, its right text or its switch are routed back to managers by
 * key name. Redraws come from manager posts to data and from outside calls to dispatchCdp and
 * onRefresh. Other methods need init to have run first, since managers and map are lateinit.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.aliservice.amcs.RefugeeAmcsCenter
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.adapter.UserProfileGroupAdapter
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.ProfileCdpRepository
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.view.UserProfileActivity

abstract class AbsUserProfileItemManagerHolder(
    val type: ProfileSection,
    protected val recyclerView: RecyclerView,
    protected val tracker: ProfileItemTracker,
    protected val data: MutableLiveData<Int> = MutableLiveData(),
    protected val adapter: UserProfileGroupAdapter = UserProfileGroupAdapter()
) {

    /**
     * Computed once on first use, without locking; it holds tags that are matched against each
     * manager's tag.
     */
    private val hideItems by lazy(LazyThreadSafetyMode.NONE) {
        RefugeeAmcsCenter.getProfileHideItems()
    }

    lateinit var managers: List<AbsProfileItemManager>

    protected lateinit var map: Map<String, AbsProfileItemManager>

    private fun filterHideItems() {
        if (hideItems.isEmpty()) return
        // Hidden managers are removed before numbering, so the visible rows keep contiguous
        // indexes 0, 1, 2.
        managers = managers.filter {
            !hideItems.contains(it.tag)
        }
    }

    private fun initManagers(
        managers: List<AbsProfileItemManager>,
        tracker: ProfileItemTracker,
        activity: BaseActivity
    ) = linkedMapOf<String, AbsProfileItemManager>().apply {
        managers.forEachIndexed { index, manager ->
            manager.index = index
            manager.tracker = tracker
            manager.init(activity)
            put(manager.tag, manager)
        }
    }

    private fun initRecyclerView(activity: BaseActivity) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            LineDividerItemDecoration
                .Builder
                .newBuilder()
                .setColor(my.com.dorrevia.common.R.color.tngd_E4E7EA)
                .setDividerHeight(TngDensityUtil.dp2px(1f))
                .setMarginEnd(TngDensityUtil.dp2px(16))
                .setMarginStart(TngDensityUtil.dp2px(16))
                .setPositionOffset(1)
                .build(activity)
        )
        adapter.setNewInstance(managers.map {
            it.item
        }.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A tap on an item whose itemType is 4 is never dispatched; other taps reach the
            // manager only when isFastClick returns true.
            if (item.itemType != 4 && TngDeviceUtils.isFastClick()) {
                getManager(item.key.name)?.onClick(activity)
            }
        }
        adapter.listener = object : UserProfileGroupAdapter.ProfileItemAdapterListener {
            override fun onRightTextClicked(key: ProfileItem.Key): Boolean {
                // Returns false when no manager has this key or when that manager does not handle
                // right-text clicks.
                val target = getManager(key.name) ?: return false
                return when (target) {
                    is ProfileRightTextItemManager -> target.onRightTextClick(activity)
                    else -> false
                }
            }

            override fun onSwitchClicked(key: ProfileItem.Key) {
                // A switch toggle uses the same onClick as a row tap, without the type or
                // click-rate check.
                val target = getManager(key.name)
                target?.onClick(activity)
            }
        }
    }

    /**
     * 刷新控件的cdp
     */
    fun dispatchCdp() {
        managers.forEach {
            // cdpMap may have no entry for the tag, and then null is passed; only managers that
            // report a change get redrawn.
            if (it.dispatchCdp(ProfileCdpRepository.cdpMap[it.cdpTag])) {
                adapter.notifyItemChanged(it.index)
            }
        }
    }

    /**
     * 获取对应类型的管理器
     */
    fun getManager(name: String): AbsProfileItemManager? {
        return map[name]
    }

    /**
     * 初始化控件
     */
    fun init(activity: UserProfileActivity) {
        managers = createManagers(activity)
        filterHideItems()
        map = initManagers(managers, tracker, activity)
        // Managers post their index here; LiveData may merge several quick posts into the last one
        // before the observer runs.
        data.observe(activity) {
            adapter.notifyItemChanged(it)
        }
        // This runs after managers are final, so the adapter list lines up with their indexes.
        initRecyclerView(activity)
    }

    /**
     * i18n语言转换使用，不是生命周期相关方法
     */
    fun notifyI18nChanged() {
        adapter.notifyI18nChanged()
    }

    /**
     * 需要外部调用onRefresh
     */
    fun onRefresh() {
        managers.forEach {
            if (it.onRefresh()) {
                adapter.notifyItemChanged(it.index)
            }
        }
    }

    /**
     * 创建对应的managers
     */
    abstract fun createManagers(activity: UserProfileActivity): List<AbsProfileItemManager>
}
