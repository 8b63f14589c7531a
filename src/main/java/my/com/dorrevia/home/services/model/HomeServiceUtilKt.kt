/*
 * Utility functions that order and filter home-page service entries. getHomeShowServices turns
 * services into module ids and reorders those ids with sortACMSServiceStrList against a ranking
 * from sortAmcsDocking. It then maps the ids back to ServiceBean objects, dropping any that
 * HomeMappingTable cannot resolve. sortAmcsDocking uses a docking-revamp order when its switch is
 * on and sortedAmcsData otherwise. Both work on a mutable copy of the shared serviceRanking list.
 */
@file:JvmName("HomeServiceUtilKt")

package my.com.dorrevia.home.services.model

import android.util.ArrayMap

import my.com.dorrevia.common.aliservice.amcs.DynamicService
import my.com.dorrevia.common.aliservice.amcs.serviceRanking
import my.com.dorrevia.common.aliservice.amcs.isHomepageDockingRevampSwitch
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.utils.HomeMappingTable

import my.com.dorrevia.home.bean.ServiceBean

/**
 * Copies non-null services in order and stops at the twelfth visible one, dropping it and
 * everything after. Example: 15 visible services give 11. Hidden services before the cutoff are
 * kept and not counted. Null input gives an empty list.
 */
fun eleOffServices(defaultServiceList: List<ServiceBean?>?): List<ServiceBean?> {
    val abtestList: MutableList<ServiceBean?> = ArrayList()
    defaultServiceList?.let {
        var showCount = 0
        for (service in defaultServiceList) {
            if (service?.isShow == true) {
                showCount++
            }
            if (showCount > 11) {
                return abtestList
            }
            if (service != null) {
                abtestList.add(service)
            }
        }
    }
    return abtestList
}


/**
 * True for the same instance, or for equal sizes with every same-index pair equal under ==. Order
 * matters, so [a, b] and [b, a] differ.
 */
fun <T> Collection<T>.equalTwoList(other: List<T>?): Boolean {
    return this === other || (
            other != null && size == other.size && !asSequence()
                .zip(other.asSequence())
                .map {
                    it.first == it.second
                }.contains(false)
            )
}

/**
 * 扩展kotlin的集合类的map方法，可以自动判空
 */
inline fun <T, R> Iterable<T>.forEachBean(action: (T) -> R?): List<R> {
    val dest = ArrayList<R>()
    for (item in this) {
        action(item)?.let {
            dest.add(it)
        }
    }
    return dest
}


fun getEditCategoryServices(
    mutableList: List<ServiceBean>,
    predicate1: (ServiceBean) -> Boolean,
    predicate2: (ServiceBean) -> Boolean
): List<ServiceBean> {
    // A service is kept only if it is shown and passes both predicates, and input order is
    // preserved.
    return mutableList.asSequence().filter { it.isShow }.filter(predicate1).filter(predicate2)
        .toList()
}


/**
 * Returns the moduleIds of FIXED entries in list order, or null rather than an empty list when
 * there are none. getFlexiList does the same for FLEXI.
 */
fun getFixedList(list: List<DynamicService>): List<String>? {
    return list.filter { it.dockingType == "FIXED" }
        .let { if (it.isEmpty()) null else it }?.map { it.moduleId }
}

fun getFlexiList(list: List<DynamicService>): List<String>? {
    return list.filter { it.dockingType == "FLEXI" }
        .let { if (it.isEmpty()) null else it }?.map { it.moduleId }
}

/**
 * 根据amcs的拖放情况，对Service排序
 */
fun getHomeShowServices(defaultServices: List<ServiceBean>): List<ServiceBean> {
    return sortACMSServiceStrList(
        defaultServices.map { it.moduleId }
    ).forEachBean {
        HomeMappingTable.getHomeServiceBeanByTagOrID(it)
    }
}

/**
 *
 * @param defaultStrServiceList 包含服务 tag 即 moduleId 的列表
 */
fun sortACMSServiceStrList(defaultStrServiceList: List<String>): List<String> {
    // Output is FIXED ids first, then FLEXI ids found in the input, in input order, then other
    // input ids. FLEXI ids absent from the input are inserted after the placed FLEXI block.
    // Example: FIXED [A], FLEXI [B, C], input [X, B, A] gives [A, B, X], then C at index 2 gives
    // [A, B, C, X].
    val serviceRanking = sortAmcsDocking()
    serviceRanking?.run {
        if (isEmpty()) {
            LogUtils.d("AMCS data isNullOrEmpty")
            return defaultStrServiceList
        }
        val fixedList = getFixedList(serviceRanking)
        val flexi = getFlexiList(this) ?: emptyList()
        val flexiList = flexi.toMutableList()
        val strList: MutableList<String> = java.util.ArrayList()
        fixedList?.let {
            strList.addAll(it)
        }
        var index = fixedList?.size ?: 0

        for (str in defaultStrServiceList) {
            if (flexiList.contains(str)) flexiList.remove(str)
            // FIXED ids and repeated input ids are skipped, so each id appears once.
            if (strList.contains(str)) continue
            if (flexi.contains(str)) {
                strList.add(index, str)
                index++
            } else {
                strList.add(str)
            }
        }
        flexiList.forEach {
            // Index is advanced, so each later unplaced FLEXI id lands after the earlier one,
            // keeping their order.
            strList.add(index, it)
            index++
        }
        return strList
    }
    LogUtils.d("AMCS data isNullOrEmpty")
    return defaultStrServiceList
}

/**
 * With the revamp switch on, FIXED entries are sorted by dockingOrder, then priority. Neighbours
 * with equal dockingOrder have one member relabelled FLEXI, and all FIXED entries are moved to the
 * end. toMutableList copies the list, not the DynamicService objects, so the relabelling changes
 * objects the shared serviceRanking also holds.
 */
private fun sortAmcsDocking(): List<DynamicService>? {
    if (isHomepageDockingRevampSwitch) {
        val serviceRanking = serviceRanking?.toMutableList()
        val moduleIsShowMapByAMCS: ArrayMap<String, Boolean> =
            HomeMappingTable.getModuleIsShowMapByAMCS()
        try {
            //FLEXI+FIXED
            val fixedList = serviceRanking?.filter {
                it.dockingType == "FIXED"
            }?.let { fixedList ->
                //排序
                fixedList.asSequence().sortedWith { o1, o2 ->
                    var result = if (o1.dockingOrder == o2.dockingOrder) {
                        o1.priority.compareTo(o2.priority)
                    } else {
                        o1.dockingOrder.compareTo(o2.dockingOrder)
                    }
                    return@sortedWith result
                }
            }?.run {
                // The walk starts from a placeholder, and element then trails one step behind, so
                // each entry is compared with its sorted predecessor.
                var element: DynamicService = DynamicService(HomeServiceUtil::class.java.name)
                this.onEach {
                    //处理过的元素手动修改类别
                    if (it.dockingOrder == element.dockingOrder && it.priority >= element.priority) {
                        //服务模块是否在首页展示
                        if (moduleIsShowMapByAMCS.getOrDefault(element.moduleId, false)) {
                            // Of an equal-dockingOrder pair, the later entry becomes FLEXI when
                            // the earlier module is shown per AMCS; otherwise the earlier one
                            // does.
                            it.dockingType = "FLEXI"
                        } else {
                            element.dockingType = "FLEXI"
                        }
                    }
                    element = it
                }.toList()
            }
            // Moving the sorted entries, relabelled ones included, to the end leaves all other
            // entries first in their original order.
            fixedList?.let {
                //FIXED+待修改的FLEXI
                serviceRanking?.removeAll(fixedList)
                //FLEXI+FIXED
                serviceRanking?.addAll(fixedList)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return serviceRanking
    } else {
        return sortedAmcsData()
    }
}

/**
 * 根据AMCS顺序和手动修改的结果对Service排序
 */
fun sortedAmcsData(): List<DynamicService>? {
    // Entries with non-zero dockingOrder sort ascending, with ties broken by moduleId. Against a
    // zero, the comparison is descending, so zeros follow positive orders. FIXED zeros then move
    // to the end, sorted by moduleId. Example: [Z FIXED 0, B 2, A 1, Y FIXED 0] becomes [A, B, Y,
    // Z]. Exceptions are swallowed, and the list is returned as far as it got.
    val serviceRanking = serviceRanking?.toMutableList()
    try {
        //1、即使用服务端下发的顺序对service重新排序
        serviceRanking?.sortWith { o1, o2 ->
            //dockingOrder为0时是默认登记，默认登记不按server排序
            if (o1.dockingOrder != 0 && o2.dockingOrder != 0 && o1.dockingOrder == o2.dockingOrder) {
                return@sortWith o1.moduleId.compareTo(o2.moduleId)
            }
            if (o1.dockingOrder != 0 && o2.dockingOrder != 0) {
                return@sortWith o1.dockingOrder.compareTo(o2.dockingOrder)
            }
            return@sortWith o2.dockingOrder.compareTo(o1.dockingOrder)
        }

        //2.1 挑选出所有DockingType为FIXED且dockingOrder为0的元素
        //dockingOrder为0时是默认登记，默认登记不按server排序
        val fixedList = serviceRanking?.filter {
            it.dockingType == "FIXED" && it.dockingOrder == 0
        }

        //2.2 将第二步的列表排序后，与第一步的排序结果合并
        fixedList?.takeIf { it.isNotEmpty() }?.run {
            val sortedWith =
                this.sortedWith { o1, o2 ->
                    return@sortedWith o1.moduleId.compareTo(o2.moduleId)
                }
            serviceRanking?.removeAll(this)
            serviceRanking?.addAll(sortedWith)
        }
    } catch (e: Exception) {
    }
    return serviceRanking
}

/**
 * 将以英文逗号分割的字符串转为list，若入参为null或空字符串则会返回一个空的列表
 * 分割后的字符串会经过Trim以去掉首尾的空白字符
 */
fun stringToList(str: String?): List<String> {
    // Empty pieces are kept: "a,,b" gives [a, "", b], and " " gives one empty string.
    return if (str.isNullOrEmpty()) emptyList() else str.split(",").map { it.trim() }
}
