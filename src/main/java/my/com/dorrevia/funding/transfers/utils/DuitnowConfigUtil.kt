/*
 * Builds DuitNow lists from remote AMCS strings held by DuitnowAmcsCenter, falling back to bundled
 * asset JSON files. The public entry points call private readers that catch exceptions, log them
 * and return an empty list. initDuitnowConfig maps each transfer-to entry's type and proxy code to
 * a DuitnowId and fills displayText through translate. initTransferType does the same translation
 * for transfer types. The country list comes only from assets, and the off-us remark regex comes
 * from AMCS with a built-in fallback pattern.
 */
package my.com.dorrevia.funding.transfers.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.IOUtils
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.TransferType
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow.Country

class DuitnowConfigUtil {
    companion object {

        private const val TRANSFER_TO_CONFIG_FILE = "duitnow_transferto_default.json"

        /**
         * Passes the remote transfer-to rule and the asset name to readTransferTo. The declared
         * return type keeps the result non-null.
         */
        private fun getTranferTo(context: Context): List<DuitNowConfig> {

            return readTransferTo(context, DuitnowAmcsCenter.duitnowTransferToRule, TRANSFER_TO_CONFIG_FILE)
        }

        private const val TRANSFER_TYPE_CONFIG_FILE = "duitnow_transfertype_default.json"

        private fun getTransferType(context: Context): List<TransferType> {

            return readTransferType(context, DuitnowAmcsCenter.duitnowTransferType, TRANSFER_TYPE_CONFIG_FILE)
        }

        private const val COUNTRY_CONFIG_FILE = "duitnow_country_list.json"

        //读取国家相关的列表配置
        private fun readCountry(context: Context, filename: String): List<Country> {
            try {

                val content = IOUtils.readAndClose(IOUtils.quietOpenAssets(context, filename))

                return if (!content.isNullOrEmpty()) {
                    // The anonymous TypeToken subclass keeps the generic List<Country> type at
                    // runtime, so Gson can build the element objects.
                    GsonHelper.fromJson<List<Country>>(content, object : TypeToken<List<Country>>() {

                    }.type)
                } else {
                    ArrayList()
                }

            } catch (e: Exception) {
                LogUtils.e(e)
            }

            return  ArrayList()
        }

        //读取Transferto相关的列表配置
        private fun readTransferTo(context: Context, config: String?, localDefaultConfigFile: String): List<DuitNowConfig>{

            if (config=="OFF"){//amcs有明确关闭标识
                return  ArrayList()
            }

            var content: List<DuitNowConfig>?

            try {
                content = if (!config.isNullOrEmpty()) {
                    GsonHelper.fromJson<List<DuitNowConfig>>(config, object : TypeToken<List<DuitNowConfig>>() {

                    }.type)
                } else {
                    null
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                // Resetting to null sends a malformed remote config on to the asset fallback
                // instead of ending with nothing.
                content = null
            }

            //如果amcs是空，则用本地默认配置
            if (content==null){
                try {
                    val localDefault = IOUtils.readAndClose(IOUtils.quietOpenAssets(context, localDefaultConfigFile))
                    if (!localDefault.isNullOrEmpty()) {
                        content = GsonHelper.fromJson<List<DuitNowConfig>>(localDefault, object : TypeToken<List<DuitNowConfig>>() {

                        }.type)
                    }
                }catch (e: Exception){
                    LogUtils.e(e)
                }
            }

            return if (content!=null){
                content!!
            }else{
                ArrayList()
            }
        }

        //读取TransferType相关的列表配置
        private fun readTransferType(context: Context, config: String?, localDefaultConfigFile: String): List<TransferType> {
            try {
                var content = if(!config.isNullOrEmpty()) {
                   config
                }else{
                    //amcs是空，则用本地默认配置
                    val localDefault = IOUtils.readAndClose(IOUtils.quietOpenAssets(context, localDefaultConfigFile))
                    localDefault
                }

                return if (!content.isNullOrEmpty()) {
                    GsonHelper.fromJson<List<TransferType>>(content, object : TypeToken<List<TransferType>>() {

                    }.type)
                } else {
                    ArrayList()
                }

            } catch (e: Exception) {
                LogUtils.e(e)
            }

            return  ArrayList()
        }

        @JvmStatic
        fun getCountryConfig(context: Context): List<Country> {

            return readCountry(context, COUNTRY_CONFIG_FILE)
        }

        @JvmStatic
        fun getDuitnowOffusRules(): String {
            var regex: String? = null

            try {
                var countryauthcfg = DuitnowAmcsCenter.duitnowOffusRemarkRule
                if (null != countryauthcfg) {
                    val jsonobj = JSON.parseObject(countryauthcfg)
                    if (jsonobj != null) {
                        regex = jsonobj.getString("regex")
                    }

                }
            } catch (ex: Exception) {
                LogUtils.e(ex)
            }

            //若未配置用默认配置
            if(regex == null || regex!!.isNullOrEmpty()){
                // Fallback pattern used whenever the remote rule yields no regex.
                regex = "^[\\s\'_\\-.,\\\\()/:?_A-Za-z0-9]+"
            }

            return regex!!
        }

        @JvmStatic
        fun initDuitnowConfig(context: Context): List<DuitNowConfig>? {
            val list: List<DuitNowConfig>? = DuitnowConfigUtil.getTranferTo(context)
            list?.forEach {
                if (it.duitNowType == "PTA") {
                    it.id = DuitnowId.ACCOUNT
                } else if (it.duitNowType == "PTP") {
                    it.id =when (it.proxy_id) {
                        "NRIC" -> {
                            DuitnowId.NRIC
                        }
                        "BREG" -> {
                            DuitnowId.BUSINESS_ID
                        }
                        "MBNO" -> {
                            DuitnowId.MOBILE
                        }
                        "PSPT" -> {
                            DuitnowId.PASSPORT
                        }
                        "ARMN" -> {
                            DuitnowId.ARMY
                        }
                        else -> {
                            DuitnowId.UNKNOWN
                        }
                    }

                }
                val key = it.lang_key
                var hintText = ""
                if (key != null) {

                    // id_type, or "" when null, is the default passed to translate. A null
                    // translation becomes "". Entries without lang_key get an empty displayText.
                    hintText = translate(key, it.id_type ?: "") ?: ""
                }
                it.displayText = hintText
            }
            return list
        }

        @JvmStatic
        fun initTransferType(context: Context): List<TransferType> {
            // The list is new, but its elements are the objects returned by getTransferType and
            // are modified directly.
            val source=ArrayList<TransferType>()
            //源数据
            source.addAll(DuitnowConfigUtil.getTransferType(context))
            //翻译标识
            source.forEach {
                val key=it.languageKey

                var text=""

                if (null != key) {
                    // Same rule as for transfer-to entries: defaultName, or "", is the default,
                    // and a null translation becomes "".
                    text= translate(key, it.defaultName ?: "") ?: ""
                }

                it.displayText=text
            }

            return source
        }
    }
}
