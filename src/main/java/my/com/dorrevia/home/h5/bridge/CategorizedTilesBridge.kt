/*
 * Answers a web page's request for service tiles grouped by category. Both entry points check
 * their inputs and then hand over to call. call reads the visibility flag and the category id,
 * then fetches the grouped tiles from the repository on the injected dispatcher inside
 * ClientHelper's client-wide scope. It replies through whichever callback it was given. Each
 * ServiceBean is flattened into a CategorizedTilesDTO, and the repository and dispatcher can be
 * replaced through the constructor.
 */
package my.com.dorrevia.home.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.home.services.mpc.repo.CategorizedTilesRepositoryImpl
import my.com.dorrevia.home.services.mpc.repo.ICategorizedTilesRepository
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import my.com.dorrevia.home.bean.ServiceBean

/**
 * This value is both the command name and the action filter name, so the two entry points answer
 * the same JavaScript call.
 */
const val EVENT_GET_FAVOURITE_TILES = "tngdCategorizedTiles"
const val RESPONSE_TILES_JSON_KEY = "tiles"
const val TILES_CATEGORY_JSON_KEY = "categoryId"
const val TILES_FILTER_VISIBILITY_NAME_JSON_KEY = "filterVisibility"

@JsBridgeCommand(name = EVENT_GET_FAVOURITE_TILES)
class CategorizedTilesBridge(
    private val repo: ICategorizedTilesRepository = CategorizedTilesRepositoryImpl(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): BaseBridge() {
    /**
     * Both callers pass exactly one callback: exec passes tngdCallback and the classic action
     * passes callback. The method returns at once, and the reply is sent later from the coroutine.
     */
    private fun call(
        param: JSONObject?,
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback? = null,
    ) {
        // A missing flag defaults to true, so {"categoryId":"x"} fetches with filterVisibility =
        // true.
        val filterVisibility = param?.getBoolean(TILES_FILTER_VISIBILITY_NAME_JSON_KEY) ?: true
        // A missing categoryId reaches the repository as an empty string, never null.
        val categoryId = param?.getString(TILES_CATEGORY_JSON_KEY) ?: ""
        // The repository call runs on the dispatcher (IO unless replaced), so the bridge thread is
        // not blocked. The response is therefore sent from that dispatcher's thread.
        ClientHelper.clientScope.launch (dispatcher){
            val categorizedTiles: Map<String, List<ServiceBean>> =
                repo.getCategorizedTiles(
                    filterVisibility = filterVisibility,
                    categoryId = categoryId,
                )
            generateSuccessResponse(
                callback = callback,
                categorizedTiles = categorizedTiles,
                tngdCallback = tngdCallback,
            )
        }
    }

    /**
     * Nullable text fields become empty strings so the DTO's non-null properties hold. moduleId
     * and name are copied unchanged.
     */
    private fun convertToDto(bean: ServiceBean): CategorizedTilesDTO = CategorizedTilesDTO(
        moduleId = bean.moduleId,
        mpIconUrl = bean.mpIconUrl.orEmpty(),
        mpId = bean.mpId.orEmpty(),
        mpcName = bean.mpcName.orEmpty(),
        name = bean.name,
        multilingualKeyId = bean.multilingualismId.orEmpty(),
    )

    /**
     * Each non-null callback gets the same payload, {"success": true, "tiles": {categoryId: [dto,
     * ...]}}. The map is converted separately for each callback.
     */
    private fun generateSuccessResponse(
        callback: BridgeCallback?,
        categorizedTiles: Map<String,List<ServiceBean>>,
        tngdCallback: TngdBridgeCallback?,
    ) {
        callback?.let {
            it.sendJSONResponse(
                JSONObject().apply {
                    put("success", true)
                    put(RESPONSE_TILES_JSON_KEY, toCategorizedTilesDTO(categorizedTiles))
                }
            )
        }
        tngdCallback?.let {
            it.sendJSONResponse(
                JSONObject().apply {
                    put("success", true)
                    put(RESPONSE_TILES_JSON_KEY, toCategorizedTilesDTO(categorizedTiles))
                }
            )
        }
    }

    /**
     * Exposes toCategorizedTilesDTO for testing.
     */
    @VisibleForTesting
    fun toCategorizedTilesDTOTest(map: Map<String, List<ServiceBean>>): Map<String, List<CategorizedTilesDTO>> =
        toCategorizedTilesDTO(map)

    /**
     * Keys and their order are kept and each list is mapped element by element. For example,
     * {"food": [a, b], "fun": []} becomes {"food": [dtoA, dtoB], "fun": []}.
     */
    private fun toCategorizedTilesDTO(
        categorizedTiles: Map<String, List<ServiceBean>>,
    ): Map<String, List<CategorizedTilesDTO>> = categorizedTiles.mapValues {
        it.value.map(::convertToDto)
    }

    /**
     * From BaseBridge command
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Stops here when BaseBridge's check rejects the params or the callback.
        if (!isJsParamsValid(params, callback)){
            return
        }
        call(param = params, callback = null, tngdCallback = callback)
    }

    /**
     * From classic bridge communication
     */
    @ActionFilter(EVENT_GET_FAVOURITE_TILES)
    fun tngdCategorizedTiles(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // With no callback nobody could receive the reply, so nothing is checked or fetched.
        callback?.let {
            if (
                isActivityValid(apiContext = apiContext, bridgeCallback = it) &&
                isParamValid(param = param, bridgeCallback = it)) {
                // This classic path replies only through BridgeCallback.
                call(param = param, callback = it)
            }
        }
    }
}
