/*
 * Builds a remembered Compose function that turns a Verify3dsBean into an intent through
 * Verify3dsExecutorInternal and starts it for a result. The same executor receives the returned
 * result through handle3dsResult, so launching and result handling share one instance.
 */
package my.com.dorrevia.common.verify3ds.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean

@Composable
fun rememberVerify3dsLauncher(
    onSuccess: (success3sResult: String) -> Unit,
    onFailed: (state: String, isInitOk: Boolean) -> Unit
): (Verify3dsBean) -> Unit {
    val context = LocalContext.current

    // Keyed on both callbacks, so passing new lambda instances on each recomposition creates a
    // fresh executor.
    val executor = remember(onSuccess, onFailed) {
        Verify3dsExecutorInternal(onSuccess, onFailed)
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        executor.handle3dsResult(it)
    }

    // Rebuilt only when context, executor or launcher changes; if create3dsIntent returns null,
    // nothing is launched.
    return remember(context, executor, launcher) {
        { runData: Verify3dsBean ->
            executor.create3dsIntent(context, runData)?.let {
                launcher.launch(it)
            }
        }
    }
}
