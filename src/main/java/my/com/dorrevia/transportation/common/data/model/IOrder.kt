/*
 * Empty marker type letting Order and CardOrder be handled as one Serializable type.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

interface IOrder : Serializable {
    
}
