/*
 * Stores and reads the scroll prompt flag in shared preferences. The injectable no-argument
 * constructor builds its preferences delegate from the client context, and the primary constructor
 * accepts any delegate.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

@StabilityInferred(parameters = 0)
class NearMeReviewLocalDataSourceDataSource(
    private val sp: ISharedPreferencesInterface
) :
    INearMeReviewLocalDataSource {

    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context, ""
        )
    )

    override fun getIsShowScrollPrompt(): Boolean {
        // Defaults to true when nothing is stored, so the prompt shows until false is saved.
        return sp.getOriginBoolean(NEAR_ME_SHOW_SCROLL_PROMPT, true)
    }

    override fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean) {
        // apply() commits asynchronously, so the method returns before the write is on disk.
        sp.edit().putOriginBoolean(NEAR_ME_SHOW_SCROLL_PROMPT, isShowScrollPrompt).apply()
    }
}
