/*
 * Empty marker interface that gives transportation data sources a common type.
 */
package my.com.dorrevia.transportation.common.data.source

interface TransportationDataSource {
}
