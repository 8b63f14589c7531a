/*
 * Combines the reminder API and the transportation data source into one interface.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.transportation.common.data.source.TransportationDataSource
import my.com.dorrevia.transportation.common.data.source.TransportationReminderApi

interface CommonDataSource :
    TransportationReminderApi,
    TransportationDataSource
