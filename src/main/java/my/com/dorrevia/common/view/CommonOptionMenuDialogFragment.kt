/*
 * Shows a list of strings as a bottom-sheet option menu and reports the tapped item to an optional
 * listener. newInstance stores the type, list, preselected value and uiType in the arguments.
 * onViewCreated makes the sheet open expanded, reads the arguments, then builds the list. type
 * decides whether the divider shows and is passed, together with uiType, to the adapter. Unlike
 * the dropdown, a tap sends no fragment result; the listener is the only output.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.databinding.CommonDialogFragmentOptionMenuBinding
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.common.widget.OnItemClickListener

class CommonOptionMenuDialogFragment : BaseBottomSheetDialogFragment(), OnItemClickListener {

    private var _binding: CommonDialogFragmentOptionMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var type: String
    /**
     * Null unless the caller passed one; it is only forwarded to the adapter.
     */
    private var uiType: String? = null
    private lateinit var data: ArrayList<String>
    private var selectedData: String? = null
    /**
     * Not kept in the arguments, so a recreated fragment reports nothing until setListener is
     * called again.
     */
    private var listener: CommonStringAdapter.Listener? = null
    private lateinit var adapter: CommonStringAdapter

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val UI_TYPE = "typeUI"

        fun newInstance(
            type: String,
            data: ArrayList<String>,
            selectedData: String? = null,
            uiType: String? = null,
        ): CommonOptionMenuDialogFragment {
            val args = Bundle()
            args.putString(EXTRA_TYPE, type)
            args.putStringArrayList(EXTRA_DATA, data)
            args.putString(EXTRA_SELECTED_DATA, selectedData)
            args.putString(UI_TYPE, uiType)

            val fragment = CommonOptionMenuDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CommonDialogFragmentOptionMenuBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Release the binding so that it no longer holds the destroyed view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the dialog is shown, the Material sheet container is found and forced fully
        // expanded; the !! throws if it is missing.
        dialog!!.apply {
            setOnShowListener {
                if (dialog == null)
                    return@setOnShowListener

                val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The arguments must be read before initView uses type, data and selectedData.
        initExtra()
        initView()
    }

    private fun initExtra() {
        requireArguments().let {
            type = it.getString(EXTRA_TYPE)!!
            data = it.getStringArrayList(EXTRA_DATA)!!
            selectedData = it.getString(EXTRA_SELECTED_DATA)
            uiType = it.getString(UI_TYPE)
        }
    }

    private fun initView() {
        // The divider line is shown only when type equals "ActionSheet"; any other type hides it.
        if (type == "ActionSheet")
            binding.viewLine.visibility = View.VISIBLE
        else
            binding.viewLine.visibility = View.GONE

        binding.rvData.apply {
            layoutManager = LinearLayoutManager(this@CommonOptionMenuDialogFragment.context)
            // The new adapter is wired to this fragment for clicks and also saved in the adapter
            // field through apply.
            adapter = CommonStringAdapter(requireContext(), type, data, selectedData, uiType).apply {
                setOnItemClickListener(this@CommonOptionMenuDialogFragment)
                this@CommonOptionMenuDialogFragment.adapter = this
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // An empty list ignores the tap; otherwise position is taken to be a valid index.
        if (data.size > 0) {
            selectedData = data[position]
            // The dialog is dismissed before the listener runs; the fields stay set, so the
            // callback still gets type, position and the value.
            dismiss()
            listener?.onCommonDropDownItemClick(type, position, selectedData!!)
        }
    }

    fun setListener(listener: CommonStringAdapter.Listener) {
        this.listener = listener
    }
}
