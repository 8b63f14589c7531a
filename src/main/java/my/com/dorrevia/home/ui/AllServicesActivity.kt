/*
 * Shows a four-column grid of home services for a list of module ids carried in the launching
 * intent. start puts the ids under the MODULE_IDS extra, and onCreate reads them back, looks each
 * one up in HomeServicesHelper's module-id map and hands the list, in the given order, to a
 * ServiceAdapter. A tap goes through a ServiceNavigation built with this activity and a
 * CbhTracker. Without the extra the adapter gets an empty list.
 */
package my.com.dorrevia.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.databinding.HomeActivityAllServicesBinding
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.view.GridSpaceItemDecoration

/**
 * The cross-border home's recommended services in full screen, for lists longer than the sheet
 * shows: the given modules in a grid of four, each opening as the home's own tiles do.
 */
class AllServicesActivity : BaseActivity() {

    private lateinit var binding: HomeActivityAllServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityAllServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commontitleview.setTitleVisibleDefault(CbhI18n().getServices())
        binding.commontitleview.setOnLeftClick { finish() }

        // A module id not found in the map keeps a null slot, as in the sheet.
        val moduleIds = intent.getStringArrayListExtra(MODULE_IDS) ?: arrayListOf()
        // Positions follow the intent's order, so [A, B] gives [service of A, service of B] and
        // the adapter position matches the id's index.
        val serviceList = moduleIds.map { HomeServicesHelper.allHomeServicesByModuleIdMap[it] }
        val navigation = ServiceNavigation(this, null, null, CbhTracker(this))
        binding.rv.layoutManager = GridLayoutManager(this, 4)
        // The decoration is given the same column count of four as the layout manager.
        binding.rv.addItemDecoration(
            GridSpaceItemDecoration(4).setHorizontalSpace(
                TngDensityUtil.dp2px(16),
                TngDensityUtil.dp2px(2),
                TngDensityUtil.dp2px(16)
            )
        )
        val serviceAdapter = ServiceAdapter(this, serviceList)
        serviceAdapter.setOnItemClickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // This serviceList is the one the adapter passes back, which shadows the outer
                // list; position indexes into it.
                navigation.navigateService(serviceList[position])
            }
        })
        binding.rv.adapter = serviceAdapter
    }

    companion object {
        private const val MODULE_IDS = "moduleIds"

        /**
         * The extra key is private, so this is the one way to fill what onCreate reads.
         */
        fun start(activity: Activity, moduleIds: ArrayList<String>) {
            activity.startActivity(
                Intent(activity, AllServicesActivity::class.java).putStringArrayListExtra(MODULE_IDS, moduleIds)
            )
        }
    }
}
