/*
 * Drives a bottom-menu calling-code picker over a fixed two-entry list, keeps one entry selected
 * and publishes it through LiveData. init must run first, because it stores the BottomMenuManager
 * and builds the adapter that clicks and setCountryCode later refresh. Each show() re-derives the
 * selected index from callingCode. Each click or setCountryCode moves the index, rewrites
 * callingCode and posts the chosen bean. The index can be saved to and restored from a Bundle.
 */
package my.com.dorrevia.common.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import my.com.dorrevia.user.R
import my.com.dorrevia.user.multilang.SelectPanelMultiLangProvider

class CountryCodeController : BottomMenuController, OnItemClickListener {

    val provider: SelectPanelMultiLangProvider by lazy { SelectPanelMultiLangProvider() }
    private lateinit var mAdapter: BottomSelectAdapter
    private var mIndex: Int = 0
    /**
     * Taken once from the data getter, which builds new beans on every call, so select flags live
     * only on this snapshot.
     */
    var mData: List<BottomMenuBean> = data
    private lateinit var mManager: BottomMenuManager
    private var callingCode: String = "60"

    private fun getAdapter(context: Context): BottomSelectAdapter {
        return BottomSelectAdapter(context, "countryCode").apply {
            setOnItemClickListener(this@CountryCodeController)
            updateItemsData(this@CountryCodeController.mData)
        }
    }

    override val data: List<BottomMenuBean> get() {
        val data = mutableListOf<BottomMenuBean>()

        data.add(
            BottomMenuBean(
                "Malaysia +60",
                R.drawable.ic_flag_my,
                true,
                false,
                false,
                "60",
                "MY",
                iconUrl = "https://cdn.app.example/resource/2025/2/13/d2df4fc9-fab4-4f68-9c94-a544d517fb3e.png",
                textSize = 15,
                countryName = "Malaysia"
            )
        )
        data.add(
            BottomMenuBean(
                "Singapore +65",
                R.drawable.ic_flag_sg,
                true,
                false,
                false,
                "65",
                "SG",
                iconUrl = "https://cdn.app.example/resource/2025/2/13/ee75eab7-d8f2-43a1-9b78-68befa38d9e0.png",
                textSize = 15,
                countryName = "Singapore"
            )
        )

        return data
    }

    override fun init(context: Context, manager: BottomMenuManager) {
        mManager = manager
        initData()
        mAdapter = getAdapter(context)
    }

    private val selectData: MutableLiveData<BottomMenuBean> = MutableLiveData()
    private fun initData() {
        // A missing code gives -1, which becomes 0, so the first entry is selected by default.
        var index = getBeanIndex(callingCode)
        if (index <= 0) {
            index = 0
        }
        mIndex = index
        // Only the matching bean gets select = true; every other bean is cleared.
        mData.forEachIndexed { i, bean ->
            bean.showImage = true
            if (i == mIndex) {
                bean.select = true
                // Normalises callingCode to the bean's own code. For example, a stored "0" matches
                // "Malaysia +60" and becomes "60".
                callingCode = bean.countryCode
            } else {
                bean.select = false
            }
        }
        // postValue delivers later on the main thread, so observers may see only the last of
        // several quick posts.
        selectData.postValue(mData[mIndex])
    }

    /**
     * Returns the first index whose display text ends with the code, or -1. For example, "65"
     * gives 1, and "6" gives -1 because "Singapore +65" ends in "5".
     */
    private fun getBeanIndex(callingCode: String): Int {
        var index = -1
        mData.forEachIndexed { i, countryCodeInfo ->
            if (countryCodeInfo.text.endsWith(callingCode)) {
                index = i
                return index
            }
        }
        return index
    }

    fun observerSelectData(
        owner: LifecycleOwner,
        observer: Observer<BottomMenuBean>
    ) {
        selectData.observe(owner, observer)
    }

    override fun onItemClick(view: View, position: Int) {
        onPosition(position)
        mManager.close()
    }

    /**
     * Needs init() first because it uses mAdapter. An index outside the list throws.
     */
    private fun onPosition(position: Int) {
        mData[mIndex].select = false
        mIndex = position
        val bean = mData[mIndex]
        bean.select = true
        callingCode = bean.countryCode
        selectData.postValue(bean)
        mAdapter.notifyDataSetChanged()
    }

    fun setCountryCode(countryCode: String) {
        val index = getBeanIndex(countryCode)
        // Both index 0 and no match land on position 0.
        if (index > 0) {
            onPosition(index)
        } else {
            onPosition(0)
        }
    }

    override fun show() {
        mAdapter.updateItemsData(mData)
        // Runs after the adapter gets the list and resets the selection from callingCode, so the
        // menu opens on the last chosen code.
        initData()
        val title = provider.getCountryCode()
        mManager.showMenu(title, mAdapter, "countryCode")
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // mIndex is restored and callingCode follows it, so the next show() keeps the selection.
        mIndex = savedInstanceState.getInt(SAVE_STATE_INDEX, 0)
        // An out-of-range saved index leaves callingCode as it was.
        mData.getOrNull(mIndex)?.let { callingCode = it.countryCode }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SAVE_STATE_INDEX, mIndex)
    }

    private companion object {
        const val SAVE_STATE_INDEX = "saveStateIndex"
    }

    /**
     * Only stores the code. The selection and LiveData follow at the next init or show.
     */
    fun setCallingCodeInitial(code: String) {
        this.callingCode = code
    }
}
