package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo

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

    // The context must be a FragmentActivity, or nothing is shown or dismissed.
    val context = LocalContext.current

    // Runs again only when isOpen changes, so recompositions with the same value do not reopen the
    // dialog.
    LaunchedEffect(isOpen) {
        val activity = context as? FragmentActivity ?: return@LaunchedEffect
        val fragmentManager = activity.supportFragmentManager


        if (isOpen) {
            // Any stale instance under the same tag is removed first, so only one filter dialog
            // stays attached.
            fragmentManager.findFragmentByTag("FilterBottomDialogFragment")
                ?.let { fragment ->
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }

            // The fragment gets a snapshot copy of the list, so later edits to filterList do not
            // reach an open dialog.
            FilterBottomDialogFragment.newInstance(
                filters = filterList.toList(),
                onConfirm = onConfirm,
                onDismiss = onDismiss,
            ).show(fragmentManager, "FilterBottomDialogFragment")
        } else {
            val dialog = fragmentManager.findFragmentByTag("FilterBottomDialogFragment")
            if (dialog is FilterBottomDialogFragment) {
                // Allows state loss, so closing still works after the activity has saved its
                // state.
                dialog.dismissAllowingStateLoss()
            }
        }
    }


}
