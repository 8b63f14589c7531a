/*
 * Keeps shared composable lambdas for the cancel-flash-capture bottom sheet: a warning image, an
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

internal object `ComposableSingletons$FvCancelFlashCaptureScreenKt` {
    /**
     * A null contentDescription marks this 208 dp image as decorative for accessibility.
     */
    var `lambda$-17925225`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_scanface_visual_warning),
            contentDescription = null,
            modifier =  Modifier.size(208.dp),
        )
    }

    /**
     * Draws nothing.
     */
    var `lambda$818059977`: @Composable () -> Unit = {}

    var `lambda$-684403625`: @Composable () -> Unit = {
        FvCancelFlashCaptureBottomSheet(listener = DialogListener(DialogType.CANCEL_FLASH_CAPTURE, {}, {}))
    }
}
