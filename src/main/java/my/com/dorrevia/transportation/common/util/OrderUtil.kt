/*
 * Formats order data for display. It builds an address line and a mobile number from a delivery
 * profile, picks fee amounts and tax descriptions by type from fee lists, and renders prices as
 * money or percentage text. Money values are cents passed through
 * TngMoneyUtils.convertCentToDollar. Most results are then placed into string resources read from
 * the context of ClientHelper.getClient().
 */
package my.com.dorrevia.transportation.common.util

import android.text.TextUtils
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.OrderFee
import my.com.dorrevia.transportation.common.data.model.OrderPrice
import my.com.dorrevia.transportation.common.data.model.OrderTaxDescription

object OrderUtil {


    /**
     * A ready-made address field wins. Otherwise the parts are joined with ", " and end with ".".
     * State and country codes become names through MasterDataUtil.getCustomerName, so an unknown
     * code adds an empty name after its comma.
     */
    fun getFullAddress(deliveryProfile: OrderDeliveryProfile, states:List<CustomerMasterData>?,
                       countries:List<CustomerMasterData>?)
            :String{
        val fullAddress = deliveryProfile.address
        if(!fullAddress.isNullOrEmpty()){
            return fullAddress
        }
        var address = StringBuilder()
        address.append(deliveryProfile.address1)
        if(!TextUtils.isEmpty(deliveryProfile.address2)){
            address.append(", ")
            address.append(deliveryProfile.address2)
        }
        address.append(", ")
        address.append(deliveryProfile.postcode)

        address.append(", ")
        address.append(deliveryProfile.city)

        if(!TextUtils.isEmpty(deliveryProfile.state)){
            address.append(", ")
            address.append(MasterDataUtil.getCustomerName(states,deliveryProfile.state!!))
        }
        if(!TextUtils.isEmpty(deliveryProfile.country)){
            address.append(", ")
            address.append(MasterDataUtil.getCustomerName(countries,deliveryProfile.country!!))
        }
        address.append(".")
        return address.toString()
    }

    /**
     * The code is expected without its plus sign: a code of "60" and a number "123456" give "+60
     * 123456".
     */
    fun getFullMobile(deliveryProfile: OrderDeliveryProfile)
            :String{
        return "+" + deliveryProfile.mobileCountryCode + " " + deliveryProfile.mobileNo
    }

    /**
     * Formats the first fee whose type matches. When no fee matches or the list is empty, a zero
     * amount is formatted the same way. separated chooses between the spaced and unspaced currency
     * resources.
     */
    fun getOrderFee(fees:List<OrderFee>?,type: String,separated: Boolean = true):String{
        if(!fees.isNullOrEmpty()){
            for (fee in fees!!){
                if(fee.type == type){
                    return getMoney(fee.amount,separated)
                }
            }
        }
        return getMoney(0,separated)
    }

    /**
     * Returns the description of the first fee of the given type, which defaults to "tax", or null
     * when none matches.
     */
    fun getOrderTaxDescription(fees:List<OrderFee>?,type: String = "tax"):OrderTaxDescription?{
        if(!fees.isNullOrEmpty()){
            for (fee in fees!!){
                if(fee.type == type){
                    return fee.description
                }
            }
        }
        return null
    }

    /**
     * The price's own type decides the format: "PERCENTAGE" shows value as a percent, and any
     * other type shows it as money. A null price shows zero money.
     */
    fun getPriceAttrs(price: OrderPrice?,separated: Boolean = true): String {
        return if(price == null){
            getMoney(0,separated)
        }else{
            if(price.type == "PERCENTAGE"){
                getPercentage(price.value)
            }else{
                getMoney(price.value,separated)
            }
        }
    }
    /**
     * Here the caller's type decides, not price.type. The percentage path reads price.percent
     * rather than price.value, and a null price gives zero in the chosen form.
     */
    fun getPriceQuote(price: OrderPrice?,type:String = "ABSOLUTE",separated: Boolean = true): String {
        return if(price == null){
            if(type == "PERCENTAGE"){
                getPercentage(0)
            }else {
                getMoney(0,separated)
            }
        }else{
            if(type == "PERCENTAGE"){
                getPercentage(price.percent)
            }else {
                getMoney(price.value,separated)
            }
        }
    }
    /**
     * Same choice as getPriceQuote, but amounts come back without the currency resource.
     */
    fun getRfidAmount(price: OrderPrice?,type:String = "ABSOLUTE"): String {
        return if(price == null){
            if(type == "PERCENTAGE"){
                getPercentage(0)
            }else {
                getAmount(0)
            }
        }else{
            if(type == "PERCENTAGE"){
                getPercentage(price.percent)
            }else {
                getAmount(price.value)
            }
        }
    }

    fun getAmount(amount:Long): String {
        return TngMoneyUtils.convertCentToDollar(amount)
    }

    fun getMoney(amount:Long,separated: Boolean = true): String {
        return ClientHelper.getClient().context.getString(if (separated) R.string.rm_space_param else R.string.rm_no_space_param,TngMoneyUtils.convertCentToDollar(amount))
    }

    /**
     * The text is inserted as given, without any conversion from cents.
     */
    fun getMoney(amount:String, separated: Boolean = true): String {
        return ClientHelper.getClient().context.getString(if (separated) R.string.rm_space_param else R.string.rm_no_space_param,amount)
    }

    /**
     * The whole-number percentage goes straight into common_percentage_param.
     */
    fun getPercentage(percentage:Long): String {
        return ClientHelper.getClient().context.getString(R.string.common_percentage_param,percentage)
    }
}
