/*
 * Callbacks a screen implements so list logic can switch between the welcome page, the tag list,
 * the station list and the rate-limit error.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list

interface RfidFuelListener {
    /**
     * 显示欢迎页面
     */
    fun displayWelcomePage()

    /**
     * 显示标签列表
     */
    fun showContentTags()

    /**
     * 显示站点列表
     */
    fun showContentStations()

    /**
     * 超过接口流量上限展示
     */
    fun showErrorRateLimit()
}
