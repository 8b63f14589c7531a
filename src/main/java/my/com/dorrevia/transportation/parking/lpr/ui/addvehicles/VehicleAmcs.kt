/*
 * Builds the list of vehicle colour choices from the remote string config
 * "lpr_parking_colour_options". If that config is null or empty, it falls back to the bundled
 * asset lpr_vehicle_colour.json, and it does the same if the config fails to parse. Each parser
 * call expects an object holding a colourList array of single-entry objects. Each entry becomes a
 * SOLID VehicleColour.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.content.Context
import android.graphics.Color

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.IOUtils

fun getVehicleColours(context: Context): List<VehicleColour> {
    val stringConfig =
        getStringConfig("lpr_parking_colour_options")
    return if (stringConfig == null || stringConfig.isEmpty()) {
        // This path is not wrapped in try, so a parse error in the local asset propagates to the
        // caller.
        parseVehicleColours(temp = readLocalVehicleColour(context))
    } else {
        parseVehicleColoursSafely(
            context,
            configString = stringConfig,
        )
    }
}

private fun parseVehicleColours(temp: String): List<VehicleColour> {
    val colours = fromJson(temp, JSONObject::class.java).getJSONArray("colourList")
    val res: MutableList<VehicleColour> = ArrayList()
    for (i in 0 until colours.size) {
        val data: JSONObject = colours.getJSONObject(i)
        // Takes the entry's first key as the name, so {"Red":"#FF0000"} gives the name "Red" and a
        // colour parsed from "#FF0000". An empty entry object throws here.
        val colourHex = data.keys.first()
        res.add(
            VehicleColour(
                colourHex,
                ColourType.SOLID,
                Color.parseColor(data.getString(colourHex)),
            ),
        )
    }
    return res
}

private fun parseVehicleColoursSafely(
    context: Context,
    configString: String,
): List<VehicleColour> {
    return try {
        parseVehicleColours(configString)
    } catch (e: Exception) {
        parseVehicleColours(readLocalVehicleColour(context))
    }
}

private fun readLocalVehicleColour(context: Context): String {
    return toValidString(
        IOUtils.readAndClose(IOUtils.quietOpenAssets(context, "lpr_vehicle_colour.json")),
    )
}
