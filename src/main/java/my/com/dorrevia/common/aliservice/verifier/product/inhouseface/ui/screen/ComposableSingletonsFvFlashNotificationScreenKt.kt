/*
 * Keeps shared composable lambdas for the flash-notification screen. One plays a looping Lottie
 * animation loaded from an asset file. The other shows the screen itself with no-op callbacks.
 * Each lambda is created once here and then reused.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

internal object `ComposableSingletons$FvFlashNotificationScreenKt` {
    /**
     * The composition stays null until the asset loads, and LottieAnimation draws nothing until
     * then.
     */
    var `lambda$-61026446`: @Composable () -> Unit = {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("FV-colorFlash_V1.json"))
        LottieAnimation(
            composition = composition,
            modifier = Modifier,
            iterations = LottieConstants.IterateForever
        )
    }

    /**
     * IterateForever makes the animation repeat with no end.
     */
    var `lambda$480659941`: @Composable () -> Unit = {
        FvFlashNotificationScreen(listener = DialogListener(DialogType.FLASH_NOTIFICATION, {}, {}))
    }
}
