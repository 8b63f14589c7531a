/*
 * Shows a list of security-auth rows in a RecyclerView and sends row clicks and switch taps to the
 * manager whose tag matches the row's key. Call init before anything else, because managers and
 * map are lateinit. init asks the subclass for its managers, gives each one its list position and
 * the tracker, and indexes them by tag. It then observes the shared LiveData, so a position a
 * manager posts redraws only that row, and finally wires up the adapter. Managers post their index
 * to this holder's data, so subclasses must build them with that same instance or their refreshes
 * are never seen.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.SafeOnItemClickListener
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.user.config.SecAuthItemTracker

abstract class AbsUserSecAuthItemManagerHolder(protected val recyclerView: RecyclerView, protected val tracker: SecAuthItemTracker, protected val data: MutableLiveData<Int> = MutableLiveData(), protected val adapter: UserSecAuthGroupAdapter = UserSecAuthGroupAdapter()) {

    protected lateinit var managers: List<AbsSecAuthItemManager>
    protected lateinit var map: Map<String, AbsSecAuthItemManager>

    private fun initManagers(managers: List<AbsSecAuthItemManager>, tracker: SecAuthItemTracker, activity: BaseActivity): Map<String, AbsSecAuthItemManager> {
        val map = mutableMapOf<String, AbsSecAuthItemManager>()
        // The index equals the adapter position, because the adapter list is built from managers
        // in the same order; the third manager gets index 2 and refreshes row 2.
        managers.forEachIndexed { index, it ->
            it.index = index
            it.tracker = tracker
            it.init(activity)
            // If two managers share a tag, the later one replaces the earlier, so clicks reach
            // only the last.
            map[it.tag] = it
        }
        return map
    }

    private fun initRecyclerView(activity: BaseActivity) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(LineDividerItemDecoration.Builder.newBuilder()
                .setColor(R.color.tngd_E4E7EA)
                .setDividerHeight(TngDensityUtil.dp2px(1f))
                .setMarginEnd(TngDensityUtil.dp2px(16))
                .build(activity)
        )
        adapter.setNewInstance(managers.map { it.item }.toMutableList())
        adapter.setOnItemClickListener(SafeOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // rows of item type 1 do not react to clicks
            if (item.itemType != 1) {
                getManager(item.key.name)?.onClick(activity)
            }
        })
        adapter.listener = UserSecAuthGroupAdapter.SafeUserSecAuthItemAdapterListener(listener = object : UserSecAuthGroupAdapter.UserSecAuthItemAdapterListener {
            override fun onSwitchClicked(key: SecAuthItem.Key) {
                getManager(key.name)?.onClick(activity)
            }
        })
    }

    /**
     * An unknown name gives null, which makes the click handlers below do nothing.
     */
    fun getManager(name: String): AbsSecAuthItemManager? = map[name]

    abstract fun createManagers(activity: BaseActivity): List<AbsSecAuthItemManager>

    fun init(activity: BaseActivity) {
        managers = createManagers(activity)
        map = initManagers(managers, tracker, activity)
        // The observer follows the activity lifecycle, and each value it gets is a row position to
        // redraw.
        data.observe(activity) {
            adapter.notifyItemChanged(it)
        }
        initRecyclerView(activity)
    }

    fun notifyI18nChanged() {
        adapter.notifyI18nChanged()
    }

    fun onRefresh() {
        // Only managers whose onRefresh returns true get a redraw; the base implementation returns
        // false.
        managers.forEach {
            if (it.onRefresh()) {
                adapter.notifyItemChanged(it.index)
            }
        }
    }
}
