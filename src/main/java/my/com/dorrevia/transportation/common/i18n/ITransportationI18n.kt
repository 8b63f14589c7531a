/*
 * Interface through which callers empty a translation cache, implemented by TransportationI18n.
 */
package my.com.dorrevia.transportation.common.i18n

interface ITransportationI18n {

    /**
     * 清除缓存
     */
    fun clear()
}
