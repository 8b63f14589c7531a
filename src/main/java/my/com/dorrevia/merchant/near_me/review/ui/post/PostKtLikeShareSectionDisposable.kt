/*
 * Effect result whose dispose does nothing; leaving composition runs no cleanup.
 */
package my.com.dorrevia.merchant.near_me.review.ui.post

import androidx.compose.runtime.DisposableEffectResult

class PostKtLikeShareSectionDisposable : DisposableEffectResult {

    override fun dispose() {

    }
}
