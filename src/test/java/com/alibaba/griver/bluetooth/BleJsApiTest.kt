package com.alibaba.griver.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.ScannerCompatDelegate
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeScannerCompat
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.app.launcher.initializer.alipay.JSBridgeInitializer
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Properties

/**
 * The BLE central JS APIs of the container's bluetooth module: the start's JSBridgeInitializer brings
 * the container up, which registers PelnevanBLEBridgeExtension, and a page's calls run on Android's
 * BluetoothAdapter and BluetoothLeScanner (Robolectric's, whose scanner reports the device the test puts around).
 */
@RunWith(RobolectricTestRunner::class)
class BleJsApiTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val replies = mutableListOf<JSONObject>()

    private val callback = object : BridgeCallback {
        override fun sendJSONResponse(data: JSONObject) {
            replies.add(data)
        }

        override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) {
            replies.add(data)
        }

        override fun sendBridgeResponse(response: BridgeResponse) {
            replies.add(response.get())
        }
    }

    @Test
    fun aPageListsTheDeviceItsDiscoveryFinds() {
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        JSBridgeInitializer(app, TngBuildConfig(settings), "auth").create(app)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The SDK keeps the adapter it first met; Robolectric makes a new one for each test.
        ReflectionHelpers.setStaticField(ScannerCompatDelegate::class.java, "instance", null)
        ReflectionHelpers.setField(BluetoothLeScannerCompat.get(), "scannerDelegate", ScannerCompatDelegate.create())
        val page = TngBridgeApiContext()

        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        PelnevanManager.callBridge("openBluetoothAdapter", page, JSONObject(), callback)
        assertEquals(10001, replies.removeAt(0).getIntValue("error"))

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        PelnevanManager.callBridge("openBluetoothAdapter", page, JSONObject(), callback)
        // The scanner reports what is around when a scan starts.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"), null, -60, 0L))
        PelnevanManager.callBridge("startBluetoothDevicesDiscovery", page, JSONObject().fluentPut("interval", 0), callback)
        PelnevanManager.callBridge("getBluetoothDevices", page, JSONObject(), callback)
        PelnevanManager.callBridge("closeBluetoothAdapter", page, JSONObject(), callback)
        assertEquals(true, replies[0].getBoolean("success"))
        assertEquals(true, replies[1].getBoolean("success"))
        val devices = replies[2]["devices"] as JSONArray
        assertEquals(listOf("11:22:33:44:55:66"), devices.map { (it as JSONObject).getString("deviceId") })
        assertEquals(true, replies[3].getBoolean("success"))
    }
}
