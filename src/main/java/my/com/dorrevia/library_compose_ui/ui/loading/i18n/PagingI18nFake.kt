package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import android.content.Context
import my.com.dorrevia.ewallet.library.ui.R

/**
 * 测试和预览时的数据Fake实现类
 */
class PagingI18nFake(context: Context,
                     override val loadMoreError: String = context.getString(R.string.paging_load_more_error),
                     override val lastPage: String = context.getString(R.string.paging_last_page)) : IPagingI18n
