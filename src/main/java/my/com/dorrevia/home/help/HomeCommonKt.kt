/*
 * Returns the default services from ConsolidatedServiceHelper, passed through getHomeShowServices
 * only while isHomeDockingSwitch is on.
 */
@file:JvmName("HomeCommonKt")

package my.com.dorrevia.home.help

import my.com.dorrevia.common.aliservice.amcs.isHomeDockingSwitch
import my.com.dorrevia.home.services.model.getHomeShowServices
import my.com.dorrevia.home.utils.ConsolidatedServiceHelper

internal fun getHomeMoreService() = ConsolidatedServiceHelper.getDefaultServices().let {
    return@let if (isHomeDockingSwitch) getHomeShowServices(it) else it
}
