package my.com.dorrevia.home.view

import java.io.Serializable
import my.com.dorrevia.home.bean.CategoriseDrawerInfo
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.services.model.Search

/**
 * What the categorised services drawer shows: the services of the tapped entry, the configured
 * groups to sort them into, and the entry itself (its name is the drawer's title).
 */
class ServiceCategoryDrawerData(
    val serviceList: List<ServiceBean>,
    val categoriseList: List<CategoriseDrawerInfo>,
    val search: Search
) : Serializable
