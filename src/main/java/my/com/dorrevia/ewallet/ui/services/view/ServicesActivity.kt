/*
 * Hosts the all-services screen. initViews registers with EventBus, sets the localized texts,
 * creates the tracker, wires the back and search actions, and then loads data. Loading takes one
 * of two paths, chosen by ServiceConfig.serviceCoroutinesSwitch. The coroutine path awaits
 * getServiceList. The other path calls initServiceList, which hands its result back through
 * showServiceList. Both paths install a fresh ServiceListAdapter. Service taps inside the adapter
 * post ServiceListUpdateEvent, which updateRecentUseItems answers by refreshing the recently-used
 * row. The EventBus subscription ends in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.services.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iap.ac.android.gradient.config.ServiceConfig
import com.iap.ac.android.gradient.presenter.ServicesPresenter
import kotlinx.coroutines.launch
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter
import my.com.dorrevia.ewallet.tracker.HomeTracker
import my.com.dorrevia.ewallet.tracker.MiniProgramHostPages
import my.com.dorrevia.ewallet.ui.services.contract.IServices
import my.com.dorrevia.ewallet.ui.services.model.ServiceCategory
import my.com.dorrevia.ewallet.ui.services.model.ServiceListUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServicesActivity : BaseActivity(), IServices {
    private lateinit var servicesPresenter: ServicesPresenter<IServices>
    private lateinit var mHomeTracker: HomeTracker

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, ServicesActivity::class.java)
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_services
    }

    override  fun createPresenter(): IPresenter {
        // A typed reference is kept because initData calls getServiceList or initServiceList on
        // it.
        servicesPresenter = ServicesPresenter(this)
        return servicesPresenter
    }

    /**
     * This stays null until the list loads. The safe calls in updateRecentUseItems make events
     * that arrive earlier do nothing.
     */
    private var listAdapter: ServiceListAdapter? = null

    override fun initViews() {
        EventBus.getDefault().register(this)
        //Multilingual title
        MultilingualHelper.setStrInMultilingual("homepage.allServices.searchTitle", R.string.user_search, findViewById(R.id.textView_search))
        setSearchTilteMultiligual("homepage.allServices.title", R.string.user_all_search, findViewById<CommonTitleView>(R.id.common_title_view))

        // The tracker must exist before initData runs, because initData passes it to the adapter
        // and tracks exposure with it.
        mHomeTracker = HomeTracker(this)
        mHomeTracker.setMiniProgramIconHostPage(MiniProgramHostPages.DefaultHostPage())
        findViewById<CommonTitleView>(R.id.common_title_view).setOnLeftClick(CommonTitleView.OnLeftClick {
            finish()
            mHomeTracker.trackClick("ALLSERVICES_BACK_BTN")
        })
        findViewById<TextView>(R.id.textView_search).setOnClickListener {
            startActivity(SearchActivity.getStartIntent(this))
            // Passing zeros turns off the transition animation for the search screen.
            overridePendingTransition(0, 0)
            mHomeTracker.trackClick("ALLSERVICES_SEARCHBAR")
        }

        initData()

    }

    private fun initData() {
        showLoading()
        if(ServiceConfig.serviceCoroutinesSwitch){
            // The coroutine runs in lifecycleScope and is cancelled when the activity is
            // destroyed, so the views are not touched after that.
            lifecycleScope.launch {
                val serviceList = servicesPresenter.getServiceList()
                hideLoading()
                findViewById<RecyclerView>(R.id.rv_service_list).layoutManager = LinearLayoutManager(this@ServicesActivity)
                listAdapter = ServiceListAdapter(mHomeTracker, this@ServicesActivity)
                listAdapter?.setList(serviceList)
                findViewById<RecyclerView>(R.id.rv_service_list).adapter = listAdapter
            }
        }else{
            servicesPresenter.initServiceList()
        }
        // Exposure is tracked as soon as loading starts, not when the data arrives.
        mHomeTracker.trackExposure("ALLSERVICESMAIN")
    }

     override fun onDestroy(){
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showServiceList(servicesList: ArrayList<ServiceCategory>) {
        // The view work is posted to the main thread, whichever thread the presenter calls this
        // from.
        runOnUiThread {
            hideLoading()
            findViewById<RecyclerView>(R.id.rv_service_list).layoutManager = LinearLayoutManager(this@ServicesActivity)
            listAdapter = ServiceListAdapter(mHomeTracker, this@ServicesActivity)
            listAdapter?.setList(servicesList)
            findViewById<RecyclerView>(R.id.rv_service_list).adapter = listAdapter

        }
    }
    /**
     * MAIN delivery keeps the adapter changes on the UI thread. updateRecentUse changes the data
     * without any notification, so notifyDataSetChanged then rebinds every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRecentUseItems(updateEvent:ServiceListUpdateEvent){
        listAdapter?.updateRecentUse()
        listAdapter?.notifyDataSetChanged()
    }
}
