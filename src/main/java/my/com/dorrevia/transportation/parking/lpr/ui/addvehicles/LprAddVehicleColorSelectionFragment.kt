/*
 * Shows a bottom-sheet dialog that lists vehicle colours, with the current choice passed in.
 * newInstance packs the type, the colour list, an optional selection and an optional title into
 * the arguments. onViewCreated reads them back in initExtra, then initView fills the title, close
 * button, divider and list. A pick reaches the host context through AdapterListener, which is
 * captured in onAttach, handed to the adapter and cleared in onDetach.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonDialogFragmentDropDownBinding
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal class LprAddVehicleColorSelectionFragment : BaseBottomSheetDialogFragment() {
    /**
     * Implemented by the context the fragment attaches to. The fragment never calls these methods
     * itself; it only passes the listener to the adapter.
     */
    interface AdapterListener {
        fun onColorSelected(position: Int, item: VehicleColour)
        fun onOtherColourSelected()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"

        /**
         * Values go into the arguments bundle so they are still there when the fragment is
         * recreated. A null selectedData or title is read back as null, but data must not be null
         * because initExtra dereferences it with !!.
         */
        fun newInstance(
            type: String,
            data: ArrayList<VehicleColour>,
            selectedData: VehicleColour? = null,
            title: String? = null
        ): LprAddVehicleColorSelectionFragment {
            return LprAddVehicleColorSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TYPE, type)
                    putParcelableArrayList(EXTRA_DATA, data)
                    putParcelable(EXTRA_SELECTED_DATA, selectedData)
                    putString(EXTRA_TITLE, title)
                }
            }
        }
    }

    /**
     * Binds the view inflated in onCreateView, so it can only be used from onViewCreated on.
     */
    private val binding by viewBinding(CommonDialogFragmentDropDownBinding::bind)

    /**
     * Along with data and adapter, this lateinit field is set only in initExtra or initView;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var type: String
    private var title: String? = null
    private lateinit var data: ArrayList<VehicleColour>
    private var selectedData: VehicleColour? = null
    private var listener: AdapterListener? = null
    private lateinit var adapter: VehicleColourAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.common_dialog_fragment_drop_down, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that does not implement the interface leaves listener null, and the adapter is
        // then given null.
        if (context is AdapterListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it here stops the fragment from keeping a reference to a detached context.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DialogFragment needs setStyle before the dialog is created, so it is called in onCreate
        // and not later.
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onStart() {
        super.onStart()
        setMaxHeight(.75f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is registered before onStart shows the dialog, so it also fires on the first show.
        // The !! requires the fragment to be shown as a dialog, not embedded.
        dialog!!.setOnShowListener {
            if (dialog == null) return@setOnShowListener

            // Open the sheet fully expanded and skip the collapsed state
            BottomSheetBehavior.from(
                dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            ).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        // initView reads the fields that initExtra sets, so the order must not be swapped.
        initExtra()
        initView()
    }


    private fun initExtra() {
        requireArguments().apply {
            // This throws NullPointerException if the fragment was created without newInstance.
            type = getString(EXTRA_TYPE)!!
            title = getString(EXTRA_TITLE)
            data = getParcelableArrayList(EXTRA_DATA)!!
            // On API 33 (Tiramisu) and newer the typed getParcelable is used. Older versions use
            // the untyped call with a safe cast, which gives null if the value is not a
            // VehicleColour.
            selectedData = if (isAtLeastTiramisu()) {
                getParcelable(EXTRA_SELECTED_DATA, VehicleColour::class.java)
            } else {
                getParcelable<Parcelable>(EXTRA_SELECTED_DATA) as? VehicleColour
            }
        }
    }

    private fun initView() {
        binding.txtTitle.text = title

        binding.ivClose.setOnClickListener {
            // Unlike dismiss, this does not throw IllegalStateException when the click arrives
            // after the state has been saved.
            dismissAllowingStateLoss()
        }

        binding.arrayItems.addItemDecoration(LineDividerItemDecoration.Builder
                .newBuilder()
                .setDividerHeight(TngDensityUtil.dp2px(1.0f))
                .setPositionOffset(0, 1)
                .setColor(R.color.tngd_E4E7EA)
                .build(requireContext()))

        // The fragment's listener is handed on here; it was set in onAttach, which runs before
        // onViewCreated.
        adapter = VehicleColourAdapter(data, selectedData).apply {
            this.listener = this@LprAddVehicleColorSelectionFragment.listener
        }

        // With no orientation given, LinearLayoutManager lays the colours out vertically.
        binding.arrayItems.layoutManager = LinearLayoutManager(
            context
        )
        binding.arrayItems.adapter = adapter
    }
}
