/*
 * Provides a search screen for services: typed text goes to the presenter, and the presenter
 * answers through updateList, which fills a four-column grid with a header or shows an empty view.
 * afterTextChanged switches between three panels: results, recent searches, and a start hint that
 * appears when there is no history. initViews must run after createPresenter, because
 * loadRecentSearches reads the presenter and needs the adapter and navigator already built.
 * Tapping a result clears its corner mark, navigates through ServiceNavigator, and asks the home
 * page to refresh.
 */
package my.com.dorrevia.ewallet.ui.services.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.iap.ac.android.gradient.k3.a_2
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.ewallet.manager.ServiceNavigator
import my.com.dorrevia.ewallet.model.ServicesBean
import my.com.dorrevia.ewallet.tracker.HomeTracker
import my.com.dorrevia.ewallet.tracker.MiniProgramHostPages
import my.com.dorrevia.ewallet.ui.home.my.HomePageRefresh
import my.com.dorrevia.ewallet.ui.services.contract.ISearch
import my.com.dorrevia.ewallet.ui.services.model.ServiceListUpdateEvent
import my.com.dorrevia.ewallet.ui.services.model.ServiceNavigationRequest
import org.greenrobot.eventbus.EventBus

class SearchActivity : BaseActivity(), TextView.OnEditorActionListener, ISearch, TextWatcher {

    /**
     * Assigned only in createPresenter; any use before that throws an uninitialized lateinit
     * error.
     */
    private lateinit var searchPresenter: a_2<ISearch>
    private lateinit var adapter: SearchAdapter
    /**
     * Null means there is no search history, which makes the empty-text state show the start hint
     * instead of the recent list.
     */
    private var recentSearchKeys: ArrayList<String>? = null
    private lateinit var manager: ServiceNavigator
    /**
     * Public so that RecentKeyClickListener can log clicks on history rows.
     */
    lateinit var tracker: HomeTracker

    companion object {
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity, such as the application context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            return intent
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_search
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations turns off the closing transition.
        this.overridePendingTransition(0, 0)
    }

    /**
     * The order matters here: tracker comes before manager because ServiceNavigator takes it, and
     * the adapter comes before loadRecentSearches, which attaches the item click listener to it.
     */
    override fun initViews() {
        findViewById<CommonTitleView>(R.id.common_title_view).setOnLeftClick {
            finish()
        }
        findViewById<EditText>(R.id.edit_search).setOnEditorActionListener(this)
        findViewById<EditText>(R.id.edit_search).addTextChangedListener(this)
        tracker = HomeTracker(this)
        tracker.setMiniProgramIconHostPage(MiniProgramHostPages.DefaultHostPage())
        manager = ServiceNavigator(this, tracker)
        findViewById<RecyclerView>(R.id.rv_search).layoutManager =
            GridLayoutManager(this, 4)
        adapter = SearchAdapter()
        adapter.setRecyclerView(findViewById(R.id.rv_search))
        findViewById<RecyclerView>(R.id.rv_search).adapter = adapter
        // Clicks on the clear icon are routed to onClick below.
        findViewById<ImageView>(R.id.image_closd).setOnClickListener(this)
        loadRecentSearches()
        initLanguage()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.image_closd) {
            // Emptying the text fires afterTextChanged, which hides the icon and brings back the
            // recent or start panel.
            findViewById<EditText>(R.id.edit_search).setText("")
        }
    }

    /**
     * Each call pairs a copywriting key with a string resource used as the fallback text.
     */
    private fun initLanguage() {
        SearchTitleBinder.setSearchTilteMultiligual(
            "homepage.allServices.title",
            R.string.user_all_search,
            findViewById(R.id.common_title_view)
        )

        findViewById<EditText>(R.id.edit_search).hint =
            MultilingualHelper.getCopyWritingString(
                "homepage.allServices.searchTitle",
                R.string.user_search
            )

        MultilingualHelper.setStrInMultilingual(
            "homepage.allServices.searchNote",
            R.string.user_search_start,
            findViewById<FontTextView>(R.id.textView_no_result)

        )

        MultilingualHelper.setStrInMultilingual(
            "homepage.allServices.searchHistory",
            R.string.user_recent_searched,
            findViewById<FontTextView>(R.id.textView_recent_search)

        )
    }


    /**
     * Builds one tappable row per saved keyword. An empty but non-null list still shows the recent
     * section, just with no rows.
     */
    private fun loadRecentSearches() {
        setItemClickListener(adapter)
        recentSearchKeys = searchPresenter.searchKeys
        if (recentSearchKeys == null) {
            findViewById<FontTextView>(R.id.textView_recent_search).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linearlayout_recent_search).visibility = View.GONE
        } else {
            // Reversed, so the last key in the presenter's list appears at the top.
            recentSearchKeys?.reversed()?.forEach {
                val itemView = layoutInflater.inflate(
                    R.layout.item_search_text,
                    findViewById(R.id.linearlayout_recent_search),
                    false
                )
                itemView.findViewById<FontTextView>(R.id.textView_recent_search).text = it
                itemView.setOnClickListener(RecentKeyClickListener(it, this))
                findViewById<LinearLayout>(R.id.linearlayout_recent_search).addView(
                    itemView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TngDensityUtil.dp2px(32)
                    )
                )
            }
        }

        // Only a null history switches to the start hint; otherwise the layout defaults stay in
        // place.
        if (recentSearchKeys == null) {
            findViewById<RelativeLayout>(R.id.relative_start).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.linearlayout_recent).visibility = View.GONE
        }
    }

    private fun setItemClickListener(searchAdapter: SearchAdapter) {
        searchAdapter.setOnItemClickListener(
            OnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                if (adapter.data[position] is ServicesBean) {
                    val serviceBean = adapter.data[position] as ServicesBean
                    // Check localRedDot
                    serviceBean.isShowCornerMark = false
                    // The header added in updateList shifts rows, so the data position is offset
                    // by the header count; with one header, data item 0 is adapter row 1.
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount, null)

                    manager.navigateService(
                        ServiceNavigationRequest(
                            name = serviceBean.name,
                            nameTag = serviceBean.nameTag,
                            multilingualismId = serviceBean.multilingualismId
                        )
                    )


                    // Other screens are told to update so that the cleared corner mark and the
                    // visit show up outside this activity.
                    EventBus.getDefault().post(ServiceListUpdateEvent())
                    HomePageRefresh.setShouldRefreshHomePage(true)
                }
            }
        )

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Both the keyboard's search action and a hardware Enter key save the current text as a
        // search key. Returning true consumes the event.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH
            ||
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            searchPresenter.saveSearchKeys(v?.text.toString())
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested on every resume, not just on first open.
        showSoftKeyboard()
    }

    private fun showSoftKeyboard() {
        findViewById<EditText>(R.id.edit_search).requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewById(R.id.edit_search), 0)
    }

    @SuppressLint("SetTextI18n")
    override fun updateList(mutableList: MutableList<ServicesBean>) {
            // Wrapped in runOnUiThread so the presenter can deliver results from any thread.
            runOnUiThread {
            if (mutableList.size == 0) {
                // Clearing the data first lets the adapter show the empty view, whose message
                // contains the typed keyword.
                adapter.setList(null)
                val emptyView = layoutInflater.inflate(
                    R.layout.view_search_emptyview,
                    findViewById<RecyclerView>(R.id.rv_search),
                    false
                )
                val textview = emptyView.findViewById<TextView>(R.id.textView_no_result)
                // String format(e.g. X result for "Abc")
                val key = findViewById<EditText>(R.id.edit_search).text.toString()

                // The keyword is merged into the copywriting template, with
                // R.string.user_no_result as the fallback.
                textview.text = MultilingualTextBuilder(key).build(
                    MultilingualHelper
                        .getCopyWritingString("homepage.allServices.noResultForKey", R.string.user_no_result)
                )
                adapter.setEmptyView(emptyView)
            } else {
                adapter.setList(mutableList)
                // A new header is inflated on every non-empty update and is labelled with the
                // current keyword.
                val headerView = layoutInflater.inflate(
                    R.layout.view_textview, findViewById<RecyclerView>(
                        R.id.rv_search
                    ), false
                )
                val searchView = headerView.findViewById<TextView>(R.id.textView_search)

                val key = findViewById<EditText>(R.id.edit_search).text.toString()

                searchView.text = MultilingualTextBuilder(key).build(
                    MultilingualHelper
                        .getCopyWritingString("homepage.allServices.searchResultForKey", R.string.user_search_result)
                )
                adapter.setHeaderView(headerView)
            }

        }
    }

    /**
     * Keeps a typed reference for searchKeys, saveSearchKeys and searchKey, and also returns it as
     * the base presenter.
     */
    override fun createPresenter(): IPresenter {
        searchPresenter = a_2(this)
        return searchPresenter
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //This method is called to notify you that, within s,
        // the count characters beginning at start have just replaced old text that had length before.
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty text hides results. It shows the start hint when there is no history, or the
        // recent list otherwise.
        if (s == null || s.isEmpty()) {
            findViewById<ImageView>(R.id.image_closd).visibility = View.GONE
            if (recentSearchKeys == null) {
                findViewById<RecyclerView>(R.id.rv_search).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relative_start).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.linearlayout_recent).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_search).visibility = View.GONE
            }
        } else {
            // Any non-empty text, including a single character, shows the results grid and runs a
            // search with the current text.
            findViewById<ImageView>(R.id.image_closd).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relative_start).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linearlayout_recent).visibility = View.GONE
            searchPresenter.searchKey(s)
        }
    }

}
