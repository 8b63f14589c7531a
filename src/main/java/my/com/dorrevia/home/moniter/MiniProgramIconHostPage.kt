/*
 * Pairs each page that shows mini program icons with its click spm id and its page view name.
 */
package my.com.dorrevia.home.moniter

/**
 *
 * 目前是 首页和全部服务卡
 */
sealed class MiniProgramIconHostPage(val spmClick: String, val ctPageView: String) {

    class HomePage : MiniProgramIconHostPage(
        "TNGAPP.HOME.SERVICE.Mini",
        HOME_PAGE_POINT
    )

    class AllServicePage : MiniProgramIconHostPage(
        "TNGAPP.HOME.ALLSERVICE.Mini",
        SERVICE_PAGE_POINT
    )

}
