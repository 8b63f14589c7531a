/*
 * Names a category and its module ids; moduleList is a separate list of ServiceBean items.
 */
package my.com.dorrevia.home.bean

import my.com.dorrevia.home.bean.ServiceBean
import java.io.Serializable

class CategoriseDrawerInfo(var categoryCopyWritingId: String,
                           var categoryName: String,
                           var moduleListId: ArrayList<String>) : Serializable {
    /**
     * Starts empty and is not built from moduleListId here, so callers must fill it.
     */
    var moduleList: ArrayList<ServiceBean> = ArrayList()
}
