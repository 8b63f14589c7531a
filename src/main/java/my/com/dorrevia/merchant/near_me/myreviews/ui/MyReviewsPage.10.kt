package my.com.dorrevia.merchant.near_me.myreviews.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.valleria.ui.ValleRiaResultDialog
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates

// Supplies the paging arguments for the reviews list, with a full-size themed background.
@Composable
private fun pagingLazyColumnArgs(): PagingArgs {
    // Read outside remember, so the theme colour comes from the current composition; remember has
    // no key, so a later colour change keeps the first value.
    val bgColor = cColor().tngdBackgroundDefaultLight

    return remember {
        PagingArgs(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor)
        )
    }
}

// Shows the review result dialog and routes its result back as a UI event.
private fun showReviewResultDialog(
    data: ValleRiaItem,
    showClose: Boolean = true,
    fm: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    sendUiEvent: (UiEvent) -> Unit
) {
    val dialog = ValleRiaResultDialog().apply {
        // Not cancelable, so the dialog only closes through a posted result.
        isCancelable = false
        arguments = Bundle().apply {
            putBoolean("show_close", showClose)
        }
    }

    // Registered before show so a result posted by the dialog is never missed; scoped to
    // lifecycleOwner, so it only fires while that owner is at least started.
    fm.setFragmentResultListener("request_key", lifecycleOwner) { _, bundle ->
        when (bundle.getSerializable("event") as ErrorScreenEventStates?) {
            // Only RETRY opens the next review; a null or any other state removes the item.
            ErrorScreenEventStates.RETRY -> sendUiEvent(MyReviewsEvent.OpenNext(data))
            else -> sendUiEvent(MyReviewsEvent.Remove(data))
        }
        dialog.dismissAllowingStateLoss()
        // Cleared after one result so a later dialog's result doesn't also run this handler.
        fm.clearFragmentResultListener("request_key")
    }

    dialog.show(fm, null)
}
