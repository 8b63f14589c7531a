/*
 * Receives the service list and dynamic service list on success, or a bare failure signal.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.home.bean.ServiceBean

interface CbhServiceCallback {
    fun onSuccessServiceData(services: List<ServiceBean>, dynamicServices: List<ServiceBean>)

    fun onFailServiceData()

}
