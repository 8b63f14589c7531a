/*
 * Exposes the current moment as a Date through a replaceable property.
 */
package my.com.dorrevia.tngddevicefingerprint.data.repository

import java.util.Date

interface IDateTimeGenerator {
    val currentDateTime: Date
}
