package my.com.dorrevia.funding.ads.data.repo

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.ads.TransferAnimationTracker
import my.com.dorrevia.funding.ads.data.rpc.AnimationEnquiryRequest
import my.com.dorrevia.funding.ads.data.rpc.AnimationRpcTask

/**
 * The bundled animation is the one the transfer screens fall back to when the remote animation is
 * switched off ("transfer_animation_images", "animationTransfer.json"); the remote one comes from
 * the ads animation enquiry, run on the given dispatcher.
 */
class AnimationRepoImpl(private val dispatcher: CoroutineDispatcher) : IAnimationRepo {

    @Inject
    constructor() : this(Dispatchers.IO)

    private val task: AnimationRpcTask by lazy { RpcTaskProxy.create(AnimationRpcTask::class.java) }

    override fun getLocalAnimationInfo(): Pair<String, String> =
        Pair(LOCAL_IMAGES_FOLDER, LOCAL_ANIMATION_FILE)

    /**
     * A failed call, a result without ads info or an ads info without an animation url give null.
     */
    override suspend fun getAnimationUrl(
        transferType: TransferAnimationTracker.AnimationTransferType,
        request: AnimationEnquiryRequest
    ): RemoteAnimation? = withContext(dispatcher) {
        val result = runCatching { task.lottieAnimation(request) }
            .onFailure { LogUtils.e("animation enquiry failed for $transferType: ${it.message}") }
            .getOrNull()
        val info = result?.adsInfo ?: return@withContext null
        val url = info.animationUrl
        if (url.isNullOrBlank()) null else RemoteAnimation(info.adId, url)
    }

    private companion object {
        const val LOCAL_IMAGES_FOLDER = "transfer_animation_images"
        const val LOCAL_ANIMATION_FILE = "animationTransfer.json"
    }
}
