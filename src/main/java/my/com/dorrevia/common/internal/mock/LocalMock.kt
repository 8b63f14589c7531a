package my.com.dorrevia.common.internal.mock

import android.content.Context
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.IOUtils

/**
 * Simulation data loading logic. Loads data from the local `json` file in the `assets` directory as simulation data.
 */
open class LocalMock(
    protected val context: Context = ClientHelper.client.context,
    protected var fileName: String? = null,
    protected var delayMillis: Long = 3000L
) : Mock {
    /**
     * An explicit fileName overrides the operation type, e.g. fileName "login" reads
     * "mock/login.json" for any operation; null or empty falls back to
     * "mock/<operationType>.json".
     */
    override fun execute(operationType: String, requestBody: String): String? {
        val assetsFileName: String =
            if (fileName.isNullOrEmpty()) "mock/$operationType.json" else "mock/$fileName.json"
        LogUtils.d("assetsFileName=$assetsFileName")
        // requestBody is never read, so every request to the same file gets identical data.
        return IOUtils.readAndClose(IOUtils.quietOpenAssets(context, assetsFileName))
    }

    // Whether the current package runs in unit test
    override fun isMock(apiName: String): Boolean = context.packageName.endsWith(".test")
}
