/*
 * A bottom sheet that shows a list of home services in a four-column grid. The services are looked
 * up by module id, and the ids come from the fragment arguments. newInstance must be used so those
 * arguments exist. Tapping a service closes the sheet and then forwards the tap to a listener the
 * host sets with setItemOnclickListener. That listener is a plain field and is not restored when
 * the fragment is recreated.
 */
package my.com.dorrevia.home.dialogs.crossboard

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.databinding.HomeBottomCbhAllServicesBinding
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.view.GridSpaceItemDecoration
import my.com.dorrevia.home.bean.ServiceBean

class AllServicesDialog : BaseBottomSheetDialogFragment(R.layout.home_bottom_cbh_all_services) {
    private val binding by viewBinding(HomeBottomCbhAllServicesBinding::bind)

    private var onItemClickListener: IServiceClickListener? = null

    companion object {
        private const val MODULE_IDS = "moduleIds"

        /**
         * Stores moduleIds in the arguments bundle, so the list survives fragment recreation,
         * unlike the click listener.
         */
        fun newInstance(moduleIds: ArrayList<String>): AllServicesDialog {
            val args = Bundle()
            args.putStringArrayList(MODULE_IDS, moduleIds)

            val fragment = AllServicesDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The sheet is forced to the expanded state once it is shown. At that point the
        // bottom_sheet container exists inside the dialog.
        dialog?.setOnShowListener {
            if (dialog == null) return@setOnShowListener
            val bottomSheet =
                dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initView() {
        // When the arguments hold no moduleIds, the whole block is skipped and the list never gets
        // an adapter.
        val moduleIds = arguments?.getStringArrayList(MODULE_IDS)
        moduleIds?.run {
            // The service list keeps the order of moduleIds, with one lookup result for each id.
            val serviceList = map { moduleId -> HomeServicesHelper.allHomeServicesByModuleIdMap[moduleId] }
            binding.apply {
                titleTv.text = CbhI18n().getServices()
                servicesRv.layoutManager = GridLayoutManager(activity, 4)
                val serviceAdapter = ServiceAdapter(activity, serviceList)
                servicesRv.addItemDecoration(
                    GridSpaceItemDecoration(4).setHorizontalSpace(
                        TngDensityUtil.dp2px(16),
                        TngDensityUtil.dp2px(2),
                        TngDensityUtil.dp2px(16)
                    )
                )
                serviceAdapter.setOnItemClickListener(object : IServiceClickListener {
                    override fun onItemClick(
                        view: View,
                        position: Int,
                        serviceList: List<ServiceBean>
                    ) {
                        // The sheet is dismissed before the outer listener runs, so any screen or
                        // dialog that the listener opens is not covered by this sheet.
                        dismiss()
                        onItemClickListener?.onItemClick(view, position, serviceList)
                    }
                })
                servicesRv.adapter = serviceAdapter
            }
        }
    }

    fun setItemOnclickListener(onclickListener: IServiceClickListener) {
        onItemClickListener = onclickListener
    }


}
