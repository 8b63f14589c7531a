/*
 * Shows a bottom sheet for picking Google Maps or Waze and hands the choice back through the
 * parent fragment manager's fragment result. onCreateView inflates the binding, which must exist
 * before onViewCreated calls initView to set texts and click handlers. onStart pins the window to
 * the bottom at 88% of screen height, and the show listener opens the sheet fully expanded.
 */
package my.com.dorrevia.common.h5.bridge.utils

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.databinding.DialogMapDirectionBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 *@ClassName: MapDirectionDialog
 *@Description: 地图选择
 */
class MapDirectionDialog : BaseMvpBottomSheetDialogFragment() {

    private lateinit var binding: DialogMapDirectionBinding

    /**
     * Stores the chosen enum value as a Serializable under ITEM_MAP_SELECT and posts it for
     * listeners registered on MAP_RESULT_REQUEST_KEY, then closes the sheet.
     */
    private fun dismissAfterChooseMap(map: Maps) {
        val bundle = Bundle()
        bundle.putSerializable(ITEM_MAP_SELECT, map)
        parentFragmentManager.setFragmentResult(MAP_RESULT_REQUEST_KEY, bundle)
        dismiss()
    }

    fun initView() {
        binding.tvTitle.text = getString(my.com.dorrevia.common.R.string.common_open_with)
        binding.tvGoogleMap.text = getString(my.com.dorrevia.common.R.string.common_google_map)
        binding.tvWazeMap.text = getString(my.com.dorrevia.common.R.string.common_waze_map)

        // Icon and label of each map lead to the same choice.
        ViewUtils.onThrottleClick(binding.ivGoogleMap) {
            dismissAfterChooseMap(Maps.GOOGLE)
        }

        ViewUtils.onThrottleClick(binding.tvGoogleMap) {
            dismissAfterChooseMap(Maps.GOOGLE)
        }

        ViewUtils.onThrottleClick(binding.ivWazeMap) {
            dismissAfterChooseMap(Maps.WAZE)
        }

        ViewUtils.onThrottleClick(binding.tvWazeMap) {
            dismissAfterChooseMap(Maps.WAZE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMapDirectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // A 2000 px screen gives 1760 px; toInt drops any fraction.
                val height = (TngDensityUtil.getScreenHeight() * 0.88).toInt()
                val lp = attributes
                lp?.let { p ->
                    p.gravity = Gravity.BOTTOM
                    p.height = height
                    attributes = p
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the dialog shows; STATE_EXPANDED opens the sheet at full
        // height and skipCollapsed makes a downward drag skip the collapsed state.
        dialog?.setOnShowListener {
            dialog?.let { currentDialog ->
                with(currentDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout){
                    val bottomSheetBehavior = BottomSheetBehavior.from(this)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.skipCollapsed = true
                }
            }
        }
        initView()
    }
}
