package my.com.dorrevia.transportation.common.data.source

import my.com.dorrevia.common.component.IPrototype

/**
 * Transportation模块的仓储
 */
interface TransportationStorage : IPrototype {

    /**
     * 保存Transportation模块的存储信息
     * @param tngPlusConsent TNG+ 授权信息
     */
    fun saveTransportationStorage(tngPlusConsent: String): TransportationStorage

    /**
     * 清除Transportation存储数据
     */
    fun clearTransportationStorage(): TransportationStorage

    /**
     * 清除LprId存储数据
     */
    fun clearLprCache(): TransportationStorage
}
