// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
// doesn't serve: there is no config server, so values are the in-app defaults given to
// setDefaultsAsync (an XML defaults map) and a fetch activates nothing.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /**
     * Reads a defaults map (entries of key and value) from the XML resource.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val context: Context? = try {
            FirebaseApp.getInstance().applicationContext
        } catch (e: IllegalStateException) {
            null
        }
        context?.resources?.getXml(resourceId)?.use { parseDefaults(it) }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    private fun parseDefaults(parser: XmlResourceParser) {
        var key: String? = null
        var value: String? = null
        var tag: String? = null
        var event = parser.eventType
        while (event != XmlResourceParser.END_DOCUMENT) {
            when (event) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) defaults[key!!] = value ?: ""
                    if (parser.name == "entry") {
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /**
     * Nothing is fetched, so nothing new is activated: the task completes with false.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val value = defaults[key]
        return FirebaseRemoteConfigValue(
            value ?: "",
            if (value == null) FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC else FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT
        )
    }

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
