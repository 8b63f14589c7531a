/*
 * Contract for float controllers: take a new service list, report exposure and handle item clicks.
 */
package my.com.dorrevia.home.control.floatview

import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.home.bean.ServiceBean

interface FloatViewManagement : OnItemClickListener {
    fun updateItemsList(servicesList: List<ServiceBean>)
    fun exposure()
}
