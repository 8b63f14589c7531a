/*
 * Base bottom sheet that lists Parcelable options and reports which one was tapped. Callers build
 * its arguments with createArgument. onViewCreated reads them back in initExtra, then initView
 * fills the RecyclerView through the adapter a subclass supplies. A click stores the chosen item,
 * dismisses the sheet and passes the type, position and item to the registered Listener. The view
 * binding exists only from onCreateView to onDestroyView.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.databinding.CommonDialogFragmentOptionMenuBinding
import my.com.dorrevia.common.widget.OnItemClickListener

/**
 * @description: 供选择的弹窗
 *
 **/

/**
 * 自定义 创建一个基础的dialogfragment
 */
abstract class BaseOptionMenuDialogFragment<T : Parcelable, Vh : BaseViewHolder> :
    BaseBottomSheetDialogFragment(), OnItemClickListener {
    /**
     * These keys are shared by createArgument and initExtra, so both sides must use the same
     * constant or a value is read back as null.
     */
    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val UI_TYPE = "typeUI"

        /**
         * type and data must be given because initExtra asserts them non-null; selectedData and
         * uiType may stay null.
         */
        fun <T : Parcelable> createArgument(
            type: String,
            data: ArrayList<T>,
            selectedData: T? = null,
            uiType: String? = null
        ): Bundle {
            return Bundle().apply {
                putString(EXTRA_TYPE, type)
                putParcelableArrayList(EXTRA_DATA, data)
                // selectedData and uiType may be null; initExtra() reads UI_TYPE back into
                // uiType.
                putParcelable(EXTRA_SELECTED_DATA, selectedData)
                putString(UI_TYPE, uiType)
            }
        }
    }

    /**
     * Null outside the view lifecycle, so reading binding before onCreateView or after
     * onDestroyView throws.
     */
    private var _binding: CommonDialogFragmentOptionMenuBinding? = null
    private val binding: CommonDialogFragmentOptionMenuBinding
        get() = _binding!!

    /**
     * 获取当前类型
     */
    protected lateinit var type: String

    /**
     * 设置 UI类型
     */
    protected var uiType : String ? = null

    /**
     * 选中的额数据
     */
    protected var selectedData: T? = null

    /**
     * 数据
     */
    protected lateinit var data: ArrayList<T>

    protected lateinit var adapter: BaseOptionMenuAdapter<T, Vh>

    private var listener: Listener<T>? = null

    /**
     * Must run before initView, which reads the lateinit type and data; reading them earlier
     * throws.
     */
    private fun initExtra() {
        requireArguments().apply {
            type = getString(EXTRA_TYPE)!!
            data = getParcelableArrayList<T>(EXTRA_DATA)!!
            selectedData = getParcelable(EXTRA_SELECTED_DATA)
            uiType = getString(UI_TYPE)
        }
    }


    private fun initView() {
        // The divider shows only when type is exactly "ActionSheet"; every other type hides it.
        binding.viewLine.isVisible = type == "ActionSheet"
        binding.rvData.layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
        adapter.setList(data)
        binding.rvData.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            CommonDialogFragmentOptionMenuBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * position indexes data, the same list handed to the adapter in initView. The sheet is
     * dismissed before the listener is told, and the item is passed as non-null.
     */
    override fun onItemClick(view: View, position: Int) {
        if (data.isNullOrEmpty()) return
        selectedData = data[position]
        dismissAllowingStateLoss()
        listener?.onCommonOptionMenuItemClick(type, position, selectedData!!)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On show, the Material design_bottom_sheet container is looked up and its behavior is set
        // to fully expanded, so the list opens at full height instead of peeking.
        dialog!!.setOnShowListener {
            if (dialog == null) return@setOnShowListener
            val dialog = dialog!!
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initExtra()
        initView()
    }

    /**
     * 创建一个adpater
     */
    protected abstract fun createAdapter(): BaseOptionMenuAdapter<T, Vh>
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: Listener<T>) {
        this.listener = listener
    }


    /**
     * Each callback carries the type string, so one receiver can tell several menus apart.
     */
    interface Listener<T> {
        /**
         * 事件
         */
        fun onCommonOptionMenuItemClick(type: String, selectedPosition: Int, selectedData: T)
        /**
         * 关闭事件
         */
        fun onCommonOptionMenuCloseClick(type: String)
    }




}
