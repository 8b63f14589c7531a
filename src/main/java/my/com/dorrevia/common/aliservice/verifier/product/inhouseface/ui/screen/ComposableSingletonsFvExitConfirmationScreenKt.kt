/*
 * Keeps shared composable lambdas for the exit-confirmation bottom sheet: a pending image, an
 * empty slot, and the sheet itself with no-op callbacks. Each lambda is created once in this
 * object and then reused.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.R

internal object `ComposableSingletons$FvExitConfirmationScreenKt` {
    /**
     * A null contentDescription marks this 208 dp image as decorative for accessibility.
     */
    var `lambda$-793314095`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_scanface_visual_pending),
            contentDescription = null,
            modifier =  Modifier.size(208.dp),
        )
    }

    /**
     * Draws nothing.
     */
    var `lambda$1724810499`: @Composable () -> Unit = {}

    var `lambda$1973486929`: @Composable () -> Unit = {
        FvExitConfirmationBottomSheet(listener = DialogListener(DialogType.LEAVE_CONFIRMATION, {}, {}))
    }
}
