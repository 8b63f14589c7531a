package my.com.dorrevia.user.multilang

import android.view.View

/**

 * 引导页多语言
 */
abstract class AbsGuideContentMultiLangProvider {
    /***
     * 标题
     */
     abstract fun setTitle(view: View)

    /***
     * 详细文案
     */
     abstract fun setContent(view: View)
}
