/*
 * Declares a singleton component that exposes one integer pop-up limit.
 */
package my.com.dorrevia.transportation.parking.source.remote

import my.com.dorrevia.common.component.ISingleton

interface ILprSp : ISingleton {

    val popUpLimit: Int
}
