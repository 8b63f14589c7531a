/*
 * Stores nearby review items in the merchant discovery database and keeps two on/off flags in a
 * key-value preference store. Inserting a review writes its main row first, then uses the returned
 * row id to link its business tags and review contents. Database calls go through dbAction, so
 * errors are logged and not rethrown: reads then return an empty list, and writes stop without
 * signalling failure. The guide and scroll-prompt flags are read and written by key, and both
 * default to true until saved.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import android.util.Log
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewContentEntity
import my.com.dorrevia.merchant.common.data.MerchantDbManager

const val NEAR_ME_SHOW_GUIDE = "near_me_show_guide"
const val NEAR_ME_SHOW_SCROLL_PROMPT = "near_me_show_scroll_prompt"
private const val TAG = "DiscoveryLocalRepo"

class NearMeReviewLocalDataSourceDataSource(
    private val sp: ISharedPreferencesInterface
) : INearMeReviewLocalDataSource {
    /**
     * Dependency-injection entry point: it opens the preferences named nearMe_sp from the client
     * context, while the primary constructor accepts any other store.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context, "nearMe_sp"
        )
    )

    private val discoveryDao: MerchantDiscoveryDao = MerchantDbManager.merchantDiscoveryDb

    // Runs a database action and logs any failure without rethrowing it.
    private inline fun dbAction(msg: String, action: () -> Unit) {
        // Because dbAction is inline, the lambda can call suspend DAO functions when dbAction runs
        // inside a suspend method.
        try {
            action()
        } catch (e: Exception) {
            Log.e(TAG, msg, e)
        }
    }

    private suspend fun insertDiscoveryBusinessTags(discovery: ReviewItem, discoveryId: Long) {

        val entities = arrayListOf<DiscoveryBusinessTagEntity>()
        // Each tag string becomes one entity tied to discoveryId; an empty tag list still reaches
        // the DAO as an empty batch.
        for (tag in discovery.merchantBusinessTag) {
            val entity = DiscoveryBusinessTagEntity(
                name = tag,
                discoveryId = discoveryId
            )
            entities.add(entity)
        }
        discoveryDao.insertDiscoveryBusinessTags(entities)
    }

    private suspend fun insertDiscoveryReviewContents(
        discovery: ReviewItem,
        discoveryId: Long
    ) {
        val entities = arrayListOf<DiscoveryReviewContentEntity>()
        for (content in discovery.reviewContents) {
            val entity = DiscoveryReviewContentEntity(
                contentType = content.type,
                contentUrl = content.url,
                discoveryId = discoveryId
            )
            entities.add(entity)
        }
        discoveryDao.insertDiscoveryReviewContents(entities)
    }


    override suspend fun deleteAll() {
        dbAction("DiscoveryDeleteAll") { discoveryDao.deleteAll() }
    }

    override suspend fun getAllDiscovery(): List<ReviewItem> {

        // Stays empty if getAll or a mapping throws, so callers cannot tell a failure from having
        // no data.
        var result: List<ReviewItem> = emptyList()
        dbAction("DiscoveryGetAll") {
            val discoveries = discoveryDao.getAll()
            result = discoveries.map { it.toDiscoveryReview() }
        }
        return result
    }

    override fun getIsShowGuide(): Boolean {
        // Returns true when the key was never saved, so the guide shows on first use.
        return sp.getOriginBoolean(NEAR_ME_SHOW_GUIDE, true)
    }


    override fun getIsShowScrollPrompt(): Boolean {
        return sp.getOriginBoolean(NEAR_ME_SHOW_SCROLL_PROMPT, true)
    }

    override suspend fun insertDiscovery(reviewItems: List<ReviewItem>) {
        // One catch wraps the whole loop, so if any item fails, the items after it are not
        // inserted.
        dbAction("InsertDiscovery") {
            reviewItems.forEach {
                // The review row is written first so that its id exists before the tags and
                // contents that reference it.
                val discoveryId = discoveryDao.insertDiscoveryReview(it.toDiscoveryReviewEntity())
                insertDiscoveryBusinessTags(it, discoveryId)
                insertDiscoveryReviewContents(it, discoveryId)
            }
        }
    }

    override fun saveIsShowGuide(isShowGuide: Boolean) {
        sp.edit().putOriginBoolean(NEAR_ME_SHOW_GUIDE, isShowGuide).apply()
    }

    override fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean) {
        sp.edit().putOriginBoolean(NEAR_ME_SHOW_SCROLL_PROMPT, isShowScrollPrompt).apply()
    }
}
