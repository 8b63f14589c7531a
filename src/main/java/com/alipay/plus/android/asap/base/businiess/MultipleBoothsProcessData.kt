/*
 * Turns a list of space contents into one WidgetDataModel by picking the space flagged as primary,
 * taking its template fields, and laying its content items out as grid entries. Each other space
 * with a code is attached twice: its summary fields go under its code at top level, and each grid
 * entry gets that space's content item whose "iconCode" matches the primary item's. Every grid
 * entry carries URL-encoded tracking data that buildSpmInfo builds from the spaces' spm settings.
 * With a single grid entry, that entry's fields, with position-free spm ids from mergeTrackInfos,
 * are also merged into the top level. An optional width ratio then adds grid sizing to
 * spaceProperties.
 */
package com.alipay.plus.android.asap.base.businiess

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.businiess.model.TouchLandingInfo
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import java.io.UnsupportedEncodingException
import kotlin.math.ceil

class MultipleBoothsProcessData : ProtocolMultipleProcess {
    /**
     * Throws ASAPBusinessException when no primary space exists, the primary has no content items,
     * or templateCode or templateVersion is empty; other missing fields fall back to empty values.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun process(spaceContents: List<SpaceContent>): WidgetDataModel {
        // The first space whose isPrimarySpace property parses as true wins, and a missing
        // property counts as false; any later flagged spaces are handled as secondary spaces.
        val primarySpaceIndex = try {
            spaceContents.indexOfFirst {
                (it.spaceProperties?.get("isPrimarySpace") ?: "false").toBoolean()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw ASAPBusinessException("Not found PrimarySpace in the spaceProperties.", e)
        }
        // indexOfFirst returns -1 when no space matches, which is treated as the same error.
        if (primarySpaceIndex == -1) {
            throw ASAPBusinessException("Not found PrimarySpace in the spaceProperties.", null)
        }

        val primarySpace = spaceContents[primarySpaceIndex]
        val contentItems = primarySpace.contentItems
        if (contentItems.isNullOrEmpty()) {
            throw ASAPBusinessException("ContentItems is invalid.", null)
        }
        // Template fields default to empty strings, so the two checks below reject missing values
        // as well as empty ones.
        val widgetDataModel = WidgetDataModel()
        widgetDataModel.apply {
            id = primarySpace.spaceCode
            templateCode = primarySpace.spaceProperties?.get("templateCode") ?: ""
            templateVersion = primarySpace.spaceProperties?.get("templateVersion") ?: ""
            spmInfo = mutableMapOf()
            extendedInfo = mutableMapOf()
        }
        if (TextUtils.isEmpty(widgetDataModel.templateCode)) {
            throw ASAPBusinessException("TemplateCode is invalid.", null)
        }
        if (TextUtils.isEmpty(widgetDataModel.templateVersion)) {
            throw ASAPBusinessException("TemplateVersion is invalid.", null)
        }
        // Only the non-null optional fields of the primary space are copied, so consumers must
        // treat an absent key as unset.
        val widgetContent = mutableMapOf<String, Any?>()
        widgetContent["spaceCode"] = primarySpace.spaceCode ?: ""
        val spaceProperties = primarySpace.spaceProperties ?: emptyMap()
        widgetContent["spaceProperties"] = spaceProperties
        primarySpace.hasMore?.apply { widgetContent["hasMore"] = this }
        primarySpace.extendedAttributes?.apply { widgetContent["extendedAttributes"] = this }
        primarySpace.isSuccess?.apply { widgetContent["isSuccess"] = this }
        primarySpace.overallOffset?.apply { widgetContent["overallOffset"] = this.toInt() }

        // Secondary spaces with an empty code are skipped; if two share a code, the later one's
        // summary replaces the earlier one under that key.
        spaceContents.forEachIndexed { index, spaceContent ->
            val spaceCode = spaceContent.spaceCode.orEmpty()
            if (spaceCode.isEmpty() || index == primarySpaceIndex) return@forEachIndexed
            val spaceData = mutableMapOf<String, Any>()
            spaceContent.spaceProperties?.apply { spaceData["spaceProperties"] = this }
            spaceContent.hasMore?.apply { spaceData["hasMore"] = this }
            spaceContent.extendedAttributes?.apply { spaceData["extendedAttributes"] = this }
            spaceContent.isSuccess?.apply { spaceData["isSuccess"] = this }
            spaceContent.overallOffset?.apply { spaceData["overallOffset"] = this.toInt() }
            widgetContent[spaceCode] = spaceData
        }
        val gridData = mutableListOf<MutableMap<String, Any>>()
        var firstTrackInfos: LinkedHashMap<String, Any?> = LinkedHashMap()
        var spm = spaceContents[primarySpaceIndex].spm
        // Builds one grid entry per primary content item; idx is zero-based and, through
        // buildSpmInfo, becomes the 1-based position suffix of every spm id in this entry,
        // including the matched secondary items.
        contentItems.forEachIndexed { idx, item ->
            val itemData = mutableMapOf<String, Any>()
            val trackInfos = mutableListOf<MutableMap<String, Any?>>()
            // The primary's track info always comes first in the list, even when it is empty
            // because no spm item matched.
            trackInfos.add(buildSpmInfo(spm, item.attributes?.get("spmKey"), item, idx))

            itemData["attributes"] = item.attributes ?: mutableMapOf<String, String>()
            itemData["extendInfo"] = item.extendInfo ?: mutableMapOf<String, String>()
            itemData["touchLandingInfo"] = item.touchLandingInfo ?: TouchLandingInfo()
            // The item type falls back to "defaultItemType" when the attributes or their
            // sdk_itemType entry are missing.
            var itemType = "defaultItemType"
            item.attributes?.apply { itemType = this["sdk_itemType"] ?: itemType }
            itemData["itemType"] = itemType

            // For each secondary space only the first content item with the same iconCode is used;
            // if none matches, the entry still gets an empty map under that space code, while a
            // primary item without an iconCode gets no per-space keys at all.
            spaceContents.forEachIndexed { index, spaceContent ->
                val spaceCode = spaceContent.spaceCode.orEmpty()
                if (spaceCode.isEmpty() || index == primarySpaceIndex) return@forEachIndexed
                val targetIconCode = item.attributes?.get("iconCode") ?: ""
                if (TextUtils.isEmpty(targetIconCode.toString()))
                    return@forEachIndexed
                val targetPos = targetIconCode.toString()
                val targetContentItems = spaceContent.contentItems ?: emptyList()
                val targetSpm = spaceContent.spm
                val targetSpaceData = mutableMapOf<String, Any?>()
                for (targetItem in targetContentItems) {
                    val targetItemIconCode = targetItem.attributes?.get("iconCode") ?: "######"
                    if (TextUtils.equals(targetPos, targetItemIconCode.toString())) {
                        targetSpaceData["attributes"] = targetItem.attributes ?: mutableMapOf<String, String>()
                        targetSpaceData["extendInfo"] = targetItem.extendInfo ?: mutableMapOf<String, String>()
                        targetSpaceData["touchLandingInfo"] = targetItem.touchLandingInfo ?: TouchLandingInfo()
                        trackInfos.add(
                            buildSpmInfo(
                                targetSpm,
                                targetItem.attributes?.get("spmKey"),
                                targetItem,
                                idx
                            )
                        )
                        break
                    }
                }
                itemData[spaceCode] = targetSpaceData
            }
            // The list is serialized with fastjson and passed through AsapUtils.encodeUrl, so
            // trackInfos holds a string rather than a list.
            val trackInfoStr = JSON.toJSONString(trackInfos)
            itemData["trackInfos"] = AsapUtils.encodeUrl(trackInfoStr)
            // Only the first grid entry fills firstTrackInfos, because the map is no longer empty
            // after that call.
            if (firstTrackInfos.isEmpty()) {
                mergeTrackInfos(firstTrackInfos, itemData, trackInfos)
            }
            gridData.add(itemData)
        }
        // gridData holds one entry per content item and contentItems is non-empty, so exactly one
        // of these branches runs.
        if (gridData.size == 1) {
            // With a single entry, its keys are lifted to the top level. Where a key already
            // exists, both values are combined into a new map with the entry's values winning, and
            // non-map values add nothing. For example, a secondary space's summary map gains the
            // matched item's attributes, extendInfo and touchLandingInfo.
            for (key in firstTrackInfos.keys) {
                if (widgetContent.containsKey(key)) {
                    val source = widgetContent.get(key)
                    val mergedMap: MutableMap<Any, Any> = LinkedHashMap()
                    widgetContent[key] = source
                    if (source is MutableMap<*, *>) {
                        for ((entryKey, entryValue) in source) {
                            mergedMap[entryKey as Any] = entryValue as Any
                        }
                    }
                    val target = firstTrackInfos[key]
                    if (target is MutableMap<*, *>) {
                        for ((entryKey, entryValue) in target) {
                            mergedMap[entryKey as Any] = entryValue as Any
                        }
                    }
                    widgetContent[key] = mergedMap
                } else {
                    widgetContent[key] = firstTrackInfos[key]
                }
            }
            widgetContent["gridData"] = gridData
        } else if (contentItems.size > 1) {
            widgetContent["gridData"] = gridData
        }
        // When gridItemScreenWidthRatio is set, rows are clamped to between 1 and the entry count,
        // columns are the rounded-up quotient, and rootWidth is ratio × 750 × columns, truncated.
        // For example, ratio 0.25, gridRowNum 2 and 5 entries give 2 rows, 3 columns and a
        // rootWidth of 562.
        var ratio = spaceProperties["gridItemScreenWidthRatio"]
        ratio?.apply {
            try {
                var rowNum = try {
                    // A missing or unparsable gridRowNum falls back to one row.
                    spaceProperties["gridRowNum"]?.toInt() ?: 1
                } catch (e: Exception) {
                    1
                }
                if (rowNum > gridData.size) {
                    rowNum = gridData.size
                }
                if (rowNum < 1) {
                    rowNum = 1
                }
                val columnNum = (gridData.size.toFloat() / rowNum).let { ceil(it) }
                val rootWidth = (this.toFloat() * 750 * columnNum).toInt()
                // Sizing goes into a copy that replaces spaceProperties in the content map only;
                // the primary space's own properties map keeps its values.
                val newSpaceProperties = mutableMapOf<String?, Any?>()
                spaceProperties.entries.forEach { newSpaceProperties[it.key] = it.value }
                newSpaceProperties["gridColNum"] = columnNum.toInt()
                newSpaceProperties["gridRowNum"] = rowNum
                newSpaceProperties["rootWidth"] = rootWidth
                widgetContent["spaceProperties"] = newSpaceProperties
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.apply {
                    e("ASAP_SDK", "gridItemScreenWidthRatio is invalid.")
                }
            }

        }
        widgetDataModel.content = widgetContent as Map<String, Any>

        return widgetDataModel
    }

    companion object {
        /**
         * Looks up the spm item whose key equals spmKey, or "default" when spmKey is null or
         * empty; with no such item the result is an empty map. Otherwise it records whether
         * exposure and click tracking apply, the item's scm, and an spm map. Its spmId joins a, b,
         * c and the item value with the position suffix, dropping null parts; e.g. a "a1", b "b2",
         * c null, value "v" and idx 0 give "a1.b2.v_1".
         */
        private fun buildSpmInfo(
            spm: SPM?,
            spmKey: String?,
            item: ContentItem,
            idx: Int
        ): LinkedHashMap<String, Any?> {
            val key = if (TextUtils.isEmpty(spmKey)) "default" else spmKey
            val spmInfo = LinkedHashMap<String, Any?>()
            val filter = spm?.dItems?.firstOrNull { TextUtils.equals(it.key, key) }
                ?: return spmInfo
            val eventTypes = filter.eventType
            // A missing event type list turns off both exposure and click tracking.
            if (eventTypes != null) {
                spmInfo["shouldTrackExposure"] = eventTypes.contains("exposure")
                spmInfo["shouldTrackClick"] = eventTypes.contains("click")
            } else {
                spmInfo["shouldTrackExposure"] = false
                spmInfo["shouldTrackClick"] = false
            }
            spmInfo["scm"] = item.scm ?: mutableMapOf<String?, String?>()
            val spmMap = mutableMapOf<String, Any>()
            spmMap["spmId"] = listOfNotNull(
                spm?.a,
                spm?.b,
                spm?.c,
                filter.value?.let { "${it}_${idx + 1}" }) // 添加 spm 合位标记
                .joinToString(".")
            spmMap["key"] = filter.key ?: ""
            spmMap["type"] = filter.type ?: ""
            spmMap["name"] = filter.name ?: ""
            spmInfo["spm"] = spmMap
            return spmInfo
        }

        /**
         * Copies every entry of the grid entry into dest, then rebuilds its trackInfos with each
         * spmId's trailing underscore-and-digits suffix removed, e.g. "a1.b2.v_1" becomes
         * "a1.b2.v". The result is stored encoded the same way as the entry's own trackInfos.
         */
        @Throws(UnsupportedEncodingException::class)
        private fun mergeTrackInfos(
            dest: LinkedHashMap<String, Any?>,
            spmData: MutableMap<String, Any>,
            trackInfos: MutableList<MutableMap<String, Any?>>
        ) {
            spmData.apply {
                for (entry in entries) {
                    dest[entry.key] = entry.value
                }
            }

            val finalTrackInfos = mutableListOf<MutableMap<String, Any?>>()
            trackInfos.forEach { trackInfo ->
                val newInfo = mutableMapOf<String, Any?>()
                trackInfo.keys.forEach { key ->
                    if (key == "spm") {
                        // Relies on the spm value being a map and spmId a string, as buildSpmInfo
                        // produces; any other type throws a ClassCastException.
                        val spmMap = trackInfo[key] as Map<*, *>
                        val newSpmMap = mutableMapOf<Any?, Any?>()
                        spmMap.keys.forEach { spmKey ->
                            if (spmKey == "spmId") {
                                val spmId = spmMap[spmKey] as String
                                newSpmMap[spmKey] = spmId.replace("""_[0-9]+$""".toRegex(), "")
                            } else {
                                newSpmMap[spmKey] = spmMap[spmKey]
                            }
                        }
                        newInfo[key] = newSpmMap
                    } else {
                        newInfo[key] = trackInfo[key]
                    }
                }
                finalTrackInfos.add(newInfo)
            }
            val trackInfoStr = JSON.toJSONString(finalTrackInfos);
            dest["trackInfos"] = AsapUtils.encodeUrl(trackInfoStr)
        }
    }
}
