/*
 * Sealed set of data events for the page sections, each carrying the region string it was produced
 * for. Slideshow, voucher and plan-trip events pair a success flag with a nullable payload.
 * Services and tips events always hold a non-null list. A `when` over this class can therefore
 * cover every section.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.bean.ServiceBean

sealed class CbhServiceViewEvent {
    abstract val region: String // 对应区域标签

    // 幻灯片数据事件
    data class CbhSlideshowData(
        val isSuccess: Boolean,
        val cdpDataInfo: List<CdpDataInfo>?,
        override val region: String
    ) : CbhServiceViewEvent()

    // 服务数据事件
    data class CbhServicesData(
        val cdpDataInfo: List<ServiceBean>,
        override val region: String
    ) : CbhServiceViewEvent()


    // 提示数据事件
    data class CbhTipsData(
        val cdpDataInfo: List<CdpDataInfo>,
        override val region: String
    ) : CbhServiceViewEvent()

    // 优惠券数据事件
    data class CbhVoucherData(
        val isSuccess: Boolean,
        val cdpDataInfo: CdpDataInfo?,
        override val region: String
    ) : CbhServiceViewEvent()


    /**
     * Services for the plan-my-trip card; the list is nullable and comes with its own success
     * flag.
     */
    data class CbhPlanTripsData(
        val isSuccess: Boolean,
        val services: List<ServiceBean>?,
        override val region: String
    ) : CbhServiceViewEvent()
}
