/*
 * Turns a quote whose price fields hold JSON text into an OrderPriceQuote holding parsed
 * OrderPrice objects, parsing each field on its own through a private helper. A null quote gives
 * null, and a null or empty field gives a null price.
 */
package my.com.dorrevia.transportation.common.util

import android.text.TextUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuoteJson

object JsonStringUtil {
    private fun fromJsonToOrderPrice(json:String?):OrderPrice?{
        // TextUtils.isEmpty is true for both null and "", so the json!! below runs only on
        // non-empty text.
        if(TextUtils.isEmpty(json)){
            return null
        }else{
            return fromJson(json!!,OrderPrice::class.java)
        }
    }

    fun convertOrderPrice(input:OrderPriceQuoteJson?):OrderPriceQuote?{
        if(input != null){
            // Each of the eight fields is parsed separately, so one empty field leaves only that
            // price null while the rest are still filled.
            var output = OrderPriceQuote()
            output.sellingPrice =  fromJsonToOrderPrice(input.sellingPrice)
            output.sellingPriceAfterDiscount =  fromJsonToOrderPrice(input.sellingPriceAfterDiscount)
            output.deliveryCost =  fromJsonToOrderPrice(input.deliveryCost)
            output.convenienceFee =  fromJsonToOrderPrice(input.convenienceFee)
            output.discount =  fromJsonToOrderPrice(input.discount)
            output.tax =  fromJsonToOrderPrice(input.tax)
            output.subtotal =  fromJsonToOrderPrice(input.subtotal)
            output.total =  fromJsonToOrderPrice(input.total)
            return output
        }else{
            return null
        }
    }
}
