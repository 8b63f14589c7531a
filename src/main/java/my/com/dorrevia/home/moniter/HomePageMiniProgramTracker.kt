/*
 * Page names used as ctPageView values by MiniProgramIconHostPage.
 */
package my.com.dorrevia.home.moniter

const val SERVICE_PAGE_POINT = "allservice"//服务卡页面

const val HOME_PAGE_POINT = "homepage"//首页
