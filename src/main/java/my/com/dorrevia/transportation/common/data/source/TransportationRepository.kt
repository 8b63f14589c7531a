package my.com.dorrevia.transportation.common.data.source

/**
 * 执行对数据仓库的操作
 */
open class TransportationRepository : TransportationDataSource {
}
