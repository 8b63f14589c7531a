/*
 * Shows a list of filter items in a reusable bottom sheet, lets the user edit them through chip
 * options, and hands the edited list back when Apply is pressed. The list enters the fragment as
 * Gson JSON in its arguments and is decoded in onCreate into a snapshot state list, which the
 * content callback then edits in place. The confirm and dismiss callbacks live only in fields set
 * by newInstance, so a fragment rebuilt from saved state has neither and closes itself.
 * ShowFilterBottomDialog drives the fragment from Compose, showing or dismissing it under a fixed
 * tag whenever isOpen changes.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import my.com.dorrevia.common.theme.TngdNearMeTheme
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * This is implementation of filter list.
 */
class FilterBottomDialogFragment : BaseReusableBottomSheetDialogFragment() {

    /**
     * A snapshot state list, so replacing an element recomposes the chips; onCreate assigns it in
     * every branch and must run before onStart, header or RenderContent read it.
     */
    private lateinit var filterList: SnapshotStateList<FilterItemInfo>
    private var onConfirm: ((List<FilterItemInfo>) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the lambdas from newInstance are gone, so the list is left empty and
        // the sheet closes instead of showing with no way to report a result.
        if(savedInstanceState != null) {
            filterList = mutableListOf<FilterItemInfo>().toMutableStateList()
            dismissAllowingStateLoss()
            return
        }
        // A missing argument gives an empty list, which onStart then dismisses.
        arguments?.getString(ARG_FILTER_LIST)?.let { json ->
            filterList = GsonHelper.fromJson<List<FilterItemInfo>>(
                json,
                object : TypeToken<List<FilterItemInfo>>() {}.type
            ).toMutableStateList()
        } ?: run {
            filterList = mutableListOf<FilterItemInfo>().toMutableStateList()
        }
    }

    override fun onStart() {
        super.onStart()
        // An empty list or a missing callback means there is nothing to show or nowhere to send
        // the result, so the sheet closes.
        if(filterList.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            if(onConfirm == null || onDismiss == null) {
                dismissAllowingStateLoss()
            } else {
                // The listener first calls the fragment's own onDismiss with the dialog, keeping
                // the DialogFragment dismissal handling this listener replaces, and then notifies
                // the caller.
                dialog?.setOnDismissListener {
                    this@FilterBottomDialogFragment.onDismiss(it)
                    onDismiss?.invoke()
                }
            }
        }
    }

    override fun isRequiredNestedScroll(): Boolean = true

    override val header: XmlBottomSheetHeaderTypes
        get() {
        return XmlBottomSheetHeaderTypes.DrawerHandleWithTitle(
            title = if (filterList.isNotEmpty()) filterList[0].filterType else ""
        )
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        if (filterList.isEmpty()) return
        TngdNearMeTheme {
            // Only the first item is rendered; an edited copy replaces the entry with the same
            // filterId, and an unknown id (index -1) is ignored.
            OptionChipItems(
                true,
                filterList[0],
                Modifier.padding(top = 16.dp)
            ) { info ->
                val index = filterList.indexOfFirst { it.filterId == info.filterId }
                if (index != -1) {
                    filterList[index] = info
                }
            }
        }
    }

    override val footer: @Composable () -> Unit
        get() {
        return {
            TngdNearMeTheme {
                CStickyBtn.CStickyFooter {
                    CButton.Primary.Large(
                        ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                        text = "Apply"
                    ) {
                        // Passes the live state list itself; the dismiss that follows fires the
                        // dismiss listener, so onDismiss also runs after onConfirm.
                        onConfirm?.invoke(filterList)
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "FilterBottomDialogFragment"
        private const val ARG_FILTER_LIST = "arg_filter_list"

        fun newInstance(filterList: List<FilterItemInfo>, onConfirm: (List<FilterItemInfo>)-> Unit, onDismiss: () -> Unit) : FilterBottomDialogFragment {
            val fragment = FilterBottomDialogFragment()
            val bundle = Bundle()
            // Lambdas cannot go into a Bundle, so only the list is stored, as JSON.
            bundle.putString(ARG_FILTER_LIST, GsonHelper.toJson(filterList))
            fragment.arguments = bundle
            fragment.onConfirm = onConfirm
            fragment.onDismiss = onDismiss
            return fragment
        }


    }

}

/**
 * 筛选页面 混合框架
 *
 */

@Composable
fun ShowFilterBottomDialog(
    isOpen: Boolean,
    filterList: SnapshotStateList<FilterItemInfo>,
    onConfirm: (List<FilterItemInfo>) -> Unit,
    onDismiss: () -> Unit
) {

    val context = LocalContext.current

    // Keyed on isOpen, so it reruns only when the flag changes; a context that is not a
    // FragmentActivity does nothing.
    LaunchedEffect(isOpen) {
        val activity = context as? FragmentActivity ?: return@LaunchedEffect
        val fragmentManager = activity.supportFragmentManager


        if (isOpen) {
            // A stale instance under the same tag is removed before a fresh one is shown.
            fragmentManager.findFragmentByTag("FilterBottomDialogFragment")
                ?.let { fragment ->
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }

            // toList copies the state list, so the fragment edits its own decoded copy rather than
            // the caller's list.
            FilterBottomDialogFragment.newInstance(
                filterList = filterList.toList(),
                onConfirm = onConfirm,
                onDismiss = onDismiss,
            ).show(fragmentManager, "FilterBottomDialogFragment")
        } else {
            // When isOpen turns false, the tagged fragment is closed if present; the tag literal
            // equals FilterBottomDialogFragment.TAG.
            val dialog = fragmentManager.findFragmentByTag("FilterBottomDialogFragment")
            if (dialog is FilterBottomDialogFragment) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }


}
