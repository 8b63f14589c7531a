/*
 * Turns a JSON string into a MapData that holds a list of locations and an optional focus point.
 * The public parseMapData(String) builds a JSONObject and passes it to the private overload, which
 * needs a "locationList" array and may read a "focusPoint" object. Each list entry goes through
 * parseLocationItem, so an entry with a missing or mistyped field is dropped while the rest are
 * kept. A failure at the top level makes the whole result null.
 */
package my.com.dorrevia.plugin_service_provider.maps.util

import my.com.dorrevia.plugin_service_provider.maps.model.FocusPoint
import my.com.dorrevia.plugin_service_provider.maps.model.LocationItem
import my.com.dorrevia.plugin_service_provider.maps.model.MapData
import org.json.JSONArray
import org.json.JSONObject

object MapDataParser {


    /**
     * Returns null when latitude or longitude is missing or not a number, instead of throwing.
     */
    private fun parseFocusPoint(jsonObject: JSONObject): FocusPoint? {
        return try {
            FocusPoint(
                latitude = jsonObject.getDouble("latitude"),
                longitude = jsonObject.getDouble("longitude")
            )
        } catch (e: Exception) {
            null
        }
    }


    private fun parseLocationItem(jsonObject: JSONObject): LocationItem? {
        return try {
            LocationItem(
                id = jsonObject.getString("id"),
                title = jsonObject.getString("title"),
                address = jsonObject.getString("address"),
                distance = jsonObject.getString("distance"),
                latitude = jsonObject.getDouble("latitude"),
                longitude = jsonObject.getDouble("longitude")
            )
        } catch (e: Exception) {
            null
        }
    }


    private fun parseLocationList(jsonArray: JSONArray): List<LocationItem> {
        val locationList = mutableListOf<LocationItem>()
        jsonArray.let {
            for (i in 0 until it.length()) {
                // getJSONObject sits outside parseLocationItem's try, so an entry that is not an
                // object throws here, and the caller then returns null for the whole map.
                val itemObject = it.getJSONObject(i)
                parseLocationItem(itemObject)?.let { item ->
                    locationList.add(item)
                }
            }
        }
        return locationList
    }


    fun parseMapData(jsonString: String): MapData?{
        return try {
            val jsonObject = JSONObject(jsonString)
            parseMapData(jsonObject)
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }

    }
    /**
     * A missing "locationList" key throws inside this try and gives null, so a map needs that
     * array even when it is empty.
     */
    private fun parseMapData(jsonObject: JSONObject) : MapData? {
        return try {
            val locationList = parseLocationList(jsonObject.getJSONArray("locationList"))
            // Without the isNull check, "focusPoint": null would make getJSONObject throw and
            // discard the whole map rather than only the focus point.
            val focusPoint = if (jsonObject.has("focusPoint") && !jsonObject.isNull("focusPoint")) {
                parseFocusPoint(jsonObject.getJSONObject("focusPoint"))
            } else {
                 null
            }
            return MapData(locationList, focusPoint)
        }catch (e:java.lang.Exception){
            null
        }

    }


}
