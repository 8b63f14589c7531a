/*
 * Shows a bottom sheet of a service entry's services sorted into configured groups, built from a
 * ServiceCategoryDrawerData that newInstance puts in the fragment arguments. onViewCreated reads
 * that data, sets the title from the entry's translated name, and submits the grouped list from
 * extractSupportedBean to a CategoryDrawerAdapter whose callback dismisses the sheet. As an
 * IConsolidatedDialog it also lets callers add views into its container once the view exists.
 */
package my.com.dorrevia.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R
import my.com.dorrevia.home.adapter.CategoryDrawerAdapter
import my.com.dorrevia.home.utils.extractSupportedBean

/**
 * The bottom drawer of a service entry whose services are sorted into groups (GO Protect): each
 * configured group that holds some of the entry's services, above a grid of them. Tapping a service
 * opens it and closes the drawer.
 */
class ServiceCategorizationBottomDrawer : BottomSheetDialogFragment(), IConsolidatedDialog {

    companion object {
        private const val KEY_DATA = "service_category_drawer_data"

        /**
         * The data goes in the arguments bundle, which the system keeps when it rebuilds the
         * fragment, rather than in a field.
         */
        fun newInstance(data: ServiceCategoryDrawerData) = ServiceCategorizationBottomDrawer().apply {
            arguments = bundleOf(KEY_DATA to data)
        }
    }

    private var container: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_service_categorization_drawer, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        @Suppress("DEPRECATION")
        val data = arguments?.getSerializable(KEY_DATA) as? ServiceCategoryDrawerData ?: return dismiss()
        view.findViewById<TextView>(R.id.tv_drawer_title).text =
            data.search.multilingualismId.translate(data.search.name)
        // The entry's module id goes to the adapter, and a tapped service closes the drawer
        // through the callback.
        val adapter = CategoryDrawerAdapter(data.search.moduleId) { dismiss() }
        view.findViewById<RecyclerView>(R.id.rv_categories).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(extractSupportedBean(data.serviceList, data.categoriseList).toMutableList())
    }

    override fun addCustomizedViewInContainer(block: (ViewGroup) -> Unit, emptyContainer: Boolean) {
        // Before onViewCreated the container is null and the call does nothing; emptyContainer
        // true replaces earlier custom views instead of adding after them.
        val group = container ?: return
        if (emptyContainer) group.removeAllViews()
        block(group)
        group.visibility = View.VISIBLE
    }

    override fun clearCustomView() {
        container?.removeAllViews()
    }
}
