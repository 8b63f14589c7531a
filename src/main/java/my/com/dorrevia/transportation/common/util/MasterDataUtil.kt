/*
 * Filters and searches master data lists, picks a country's state list, and caches lists in
 * MasterDataStorage. getStateList chains the pieces: getCountryState maps a mobile country code to
 * a country through mapCountryCode and takes its states, then filterState drops states that
 * TransportationAmcsCenter lists as disabled for a product, using filterCustomer. The lookup
 * methods scan a list in order and return the first match, with "", null or false when there is
 * none. processCustomer and processCustomerMasterData store a fresh non-empty list as JSON under a
 * key, and fall back to the stored JSON when the fresh list is null or empty.
 */
package my.com.dorrevia.transportation.common.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.common.data.source.local.getStringWithDefault
import my.com.dorrevia.transportation.common.data.source.remote.CountryState
import my.com.dorrevia.transportation.rfid.data.model.VehicleMasterData

object MasterDataUtil {
    const val MALAYSIA_MOBILE_COUNTRY_CODE = "+60"
    const val SINGAPORE_MOBILE_COUNTRY_CODE = "+65"

    /**
     * disableList is one string, not a list: a code is dropped when it occurs anywhere inside it.
     * For example, with "JHR,KDH" an entry with code "KDH" is removed and one with "PRK" is kept.
     */
    fun filterCustomer(masterDataList:List<CustomerMasterData>?,disableList:String?): List<CustomerMasterData>? {
        // With nothing disabled, the input list itself is returned, including null.
        if (disableList == null || disableList.isEmpty()) {
            return masterDataList
        } else {
            if(masterDataList == null){
                return null
            }else{
                var filteredDataList = mutableListOf<CustomerMasterData>()
                for (data in masterDataList) {
                    var stateCode = data.code
                    if (disableList.indexOf(stateCode) == -1) {
                        filteredDataList.add(data)
                    }
                }
                return filteredDataList
            }
        }
    }

    /**
     * Only "+65" and "65" give "SGP"; every other value, including null, "+60" and "60", gives
     * "MYS".
     */
    fun mapCountryCode(mobileCountryCode:String?):String{
        when (mobileCountryCode) {
            SINGAPORE_MOBILE_COUNTRY_CODE->{
                return "SGP"
            }
            "65"->{
                return "SGP"
            }
        }
        return "MYS"
    }

    /**
     * Returns the first entry whose country equals the mapped code, or null when the list is null,
     * empty or has no match.
     */
    fun getCountryState(countryCode:String?,countryState :List<CountryState>?): CountryState? {
        var selectedCountryState: CountryState? = null
        if (!countryState.isNullOrEmpty()) {
            for (item in countryState){
                if(item.country == mapCountryCode(countryCode)){
                    selectedCountryState= item
                    break
                }
            }

        }
        return selectedCountryState
    }

    /**
     * A null or "" product code skips filtering and returns the states unchanged.
     */
    fun filterState(productCode:String?,states:List<CustomerMasterData>?):List<CustomerMasterData>?{
         if(productCode == null || productCode == ""){
            return states
        }else{
            var stateDisableList = TransportationAmcsCenter.getOrderDeliveryStatesDisabled(productCode)
            return filterCustomer(states,stateDisableList)
        }
    }

    /**
     * countryCode defaults to null, which maps to "MYS". If no country matches, the states passed
     * on are null, and the result is null on every path.
     */
    fun getStateList(countryCode:String? = null, countryStatesList:List<CountryState>?, productCode:String?)
            : List<CustomerMasterData>? {
        var countryState = getCountryState(countryCode,countryStatesList)
        var states = filterState(productCode,countryState?.states)
        return states
    }


    /**
     * Name matching ignores case; the first match's code is returned, or "" when there is none.
     */
    fun  getCustomerCode(masterDataList: List<CustomerMasterData>?, name: String): String {
        if(masterDataList != null){
            for(data in masterDataList) {
                if(data.name.equals(name,true)){
                    return data.code
                }
            }
        }
        return ""
    }

    /**
     * Unlike the customer lookups, the vehicle name must match exactly, including case.
     */
    fun getVehicle(masterDataList: List<VehicleMasterData>?, name: String): VehicleMasterData? {
        if(masterDataList != null){
            for(data in masterDataList) {
                if(data.name == name){
                    return data
                }
            }
        }
        return null
    }

    fun isCustomerNameExist(masterDataList: List<CustomerMasterData>?, name: String): Boolean {
        if(masterDataList != null){
            for(data in masterDataList) {
                if(data.name.equals(name,true)){
                    return true
                }
            }
        }
        return false
    }

    /**
     * Codes are compared exactly, case included.
     */
    fun isCustomerCodeExist(masterDataList: List<CustomerMasterData>?, code: String): Boolean {
        if(masterDataList != null){
            for(data in masterDataList) {
                if(data.code == code){
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns "" for an unknown code; OrderUtil.getFullAddress relies on this to turn state and
     * country codes into names.
     */
    fun  getCustomerName(masterDataList: List<CustomerMasterData>?, code: String): String {
        if(masterDataList != null){
            for(data in masterDataList) {
                if(data.code == code){
                    return data.name
                }
            }
        }
        return ""
    }


    /**
     * temp starts as an empty list, so the result is never null. A non-empty fresh list is saved
     * and returned; otherwise the stored JSON is parsed, and if nothing is stored an empty list
     * comes back.
     */
    fun processCustomer(masterDataList: List<CustomerMasterData>?, masterDataStorage: MasterDataStorage, storageKey: String): List<CustomerMasterData>{
        val result = mutableListOf<CustomerMasterData>()
        var temp: List<CustomerMasterData> = result
        if (!masterDataList.isNullOrEmpty()) {
            masterDataStorage.putString(storageKey, toJson(masterDataList))
            temp = masterDataList
        }

        // This is true exactly when the fresh list was null or empty, that is, when nothing was
        // saved above.
        if (temp.isNullOrEmpty()) {
            val fromLocal = getStringWithDefault(masterDataStorage, storageKey)
            if (!TextUtils.isEmpty(fromLocal)) {
                val mutableList = JSON.parseArray(fromLocal, CustomerMasterData::class.java).toMutableList()
                temp =  mutableList
            }
        }
        return temp
    }

    /**
     * Generic form of processCustomer. It must be inline with a reified T so that T::class.java
     * can be handed to JSON.parseArray when the stored list is read back.
     */
    inline fun <reified T: Any?> processCustomerMasterData(masterDataList: List<T>?, masterDataStorage: MasterDataStorage, storageKey: String): List<T>{
        val result = mutableListOf<T>()
        var temp: List<T> = result
        if (!masterDataList.isNullOrEmpty()) {
            masterDataStorage.putString(storageKey, toJson(masterDataList))
            temp = masterDataList
        }

        if (temp.isNullOrEmpty()) {
            val fromLocal = getStringWithDefault(masterDataStorage, storageKey)
            if (!TextUtils.isEmpty(fromLocal)) {
                val mutableList = JSON.parseArray(fromLocal, T::class.java).toMutableList()
                temp =  mutableList
            }
        }
        return temp
    }
}
