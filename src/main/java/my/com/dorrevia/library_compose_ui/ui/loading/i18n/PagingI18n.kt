/*
 * Supplies the default paging footer texts. Each text is fetched once through translate with a key
 * and a resource, and lazy then keeps it.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R

/**
 * 默认实现的尾部文字描述类
 */
class PagingI18n : IPagingI18n {
    override val loadMoreError: String by lazy { translate("pagination.load_more_error", R.string.paging_load_more_error) }
    override val lastPage: String by lazy { translate("pagination.last_page.content", R.string.paging_last_page) }
}
