/*
 * Provides region data: a mutable list of GnRegionListBean entries, and a lookup of a
 * RegionTimezoneBean by id that may return null.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.component.ISingleton
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.bean.RegionTimezoneBean

interface IPaymentRegionStorage : ISingleton {

    fun getValidRegionAcDetectPush(): MutableList<GnRegionResult.GnRegionListBean>

    fun getRegionFromFullRegions(id: String): RegionTimezoneBean?

}
