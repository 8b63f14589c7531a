package my.com.dorrevia.common.aliservice.link

import android.content.Context

import com.sellania.android.product.microapp.MetaData
import com.sellania.android.product.microapp.api.BaseMicroApp

import my.com.dorrevia.common.util.LogUtils

import org.json.JSONObject

private const val ID = "i" //应用唯一标识

private const val CLASS = "c" //应用主类

private const val PACKAGE = "p" //应用包名

private const val DEFAULT_PACKAGE = "my.com.dorrevia.ewallet.router"

class JsonMicroAppConverter : IMicroAppConverter<JSONObject> {
    /**
     * Builds one micro app from an entry holding id "i", class "c" and optional package "p". Any
     * failure is logged and yields null instead of throwing.
     */
    override fun convert(context: Context, source: JSONObject): BaseMicroApp? {
        try {
            val metaData = MetaData()
            // A missing "i" or "c" throws JSONException here, which lands in the catch and returns
            // null.
            metaData.id = source.getString(ID)
            //compatible for initializing with other package names
            val microApp =
                Class.forName(
                    source.optString(
                        PACKAGE,
                        DEFAULT_PACKAGE
                    ) + "." + source.getString(CLASS)
                )
                    .newInstance() as BaseMicroApp
            // The class is created by reflection from package plus "." plus class, e.g.
            // "my.com.dorrevia.ewallet.router" + "." + "Foo"; it needs a public no-arg
            // constructor and must extend BaseMicroApp, or the cast fails.
            microApp.metaData = metaData
            microApp.setApplicationContext(context)
            return microApp
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return null
        }
    }
}
