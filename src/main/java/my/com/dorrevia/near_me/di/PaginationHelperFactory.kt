/*
 * Lets injected code create a PaginationHelper for any item type, handing it the callback that
 * receives a list and a PaginationState.
 */
package my.com.dorrevia.near_me.di

import my.com.dorrevia.near_me.ui.voucher.IPaginationHelper
import my.com.dorrevia.near_me.ui.voucher.PaginationHelper
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import javax.inject.Inject

class PaginationHelperFactory @Inject constructor() {
    fun <T : Any> create(onUpdate: (List<T>, PaginationState) -> Unit): IPaginationHelper<T> {
        return PaginationHelper(onUpdate)
    }
}
