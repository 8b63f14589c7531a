/*
 * Tracking callbacks for the transport home's cards: one per card tap, plus one for the PayDirect
 * card being shown. Each takes a page value typed Any?, and onTngCardClick also takes a nullable
 * target string.
 */
package my.com.dorrevia.transportation.common.tracker

import my.com.dorrevia.common.component.IPrototype

interface ITransportationHomeTracker : IPrototype {
    /**
     * 车险卡片点击返回需要上一页信息
     * */
    fun onCarInsureClick(page: Any?)

    /**
     * 停车卡片点击事件返回需要上一页信息
     * */
    fun onParkingClick(page: Any?)

    /**
     * PayDirect卡片点击事件返回需要上一页信息
     * */
    fun onPayDirectClick(page: Any?)

    /**
     * PayDirect卡片展示事件返回需要上一页信息
     * */
    fun onPayDirectExpose(page: Any?)

    /**
     * RFID卡片点击事件
     * */
    fun onRfidClick(page: Any?)

    /**
     * shellQF卡片点击事件
     * */
    fun onShellClick(page: Any?)

    /**
     * card 点击事件
     * */
    fun onTngCardClick(page: Any?, target: String?)

    /**
     * 交通卡片点击事件返回需要上一页信息
     * */
    fun onTransitClick(page: Any?)

}
