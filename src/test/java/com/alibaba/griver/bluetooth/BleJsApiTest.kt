/*
 * Drives the BLE central bridges through PelnevanManager against Robolectric's Bluetooth shadows,
 * one scenario per test. Each test calls start() first, then switches the adapter on through its
 * shadow and works through open, connect and the later calls. Tests that talk to a device use a
 * local call() that passes miniPage and gives the main looper 100 ms after each call, so GATT
 * callbacks have run before the next one. Direct answers collect in replies, in call order, and
 * are checked by index; pushes to the page collect in events and are found by action name.
 */
package com.alibaba.griver.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.ScannerCompatDelegate
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeScannerCompat
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.LoadParams
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback
import com.alibaba.fastjson.JSON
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
import java.time.Duration
import java.util.Properties
import java.util.UUID

/**
 * The BLE central JS APIs of the container's bluetooth module: the start's JSBridgeInitializer brings
 * the container up, which registers PelnevanBLEBridgeExtension, and a page's calls run on Android's
 * BluetoothAdapter, BluetoothLeScanner and BluetoothGatt (Robolectric's, whose scanner reports the device the
 * test puts around and whose GATT serves the service the test gives it).
 */
@RunWith(RobolectricTestRunner::class)
class BleJsApiTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Direct answers in the order they came; tests read them by index, so an extra or missing
     * reply shifts every later index.
     */
    private val replies = mutableListOf<JSONObject>()
    /**
     * Each push to the page's render, stored as its action and the data object of its parameters.
     */
    private val events = mutableListOf<Pair<String, JSONObject>>()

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

    /** The mini app's page the bridge sends its events to. */
    private val miniPage: Page = object : Page {
        // getActivePage returns miniPage, the page that owns this app, so going from the app to
        // its active page reaches the render below.
        private val miniApp = object : App {
            override fun getAppId(): String = "2171020000000001"
            override fun getAppVersion(): String = "1.0.0"
            override fun <T> getData(clazz: Class<T>): T? = null
            override fun getActivePage(): Page = miniPage
        }
        override fun getApp(): App = miniApp
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext? = null
        // The only place pushes arrive; it takes the data object out of the parameters, and a push
        // with none would throw on the !!.
        override fun getRender(): Render = object : Render {
            override fun load(params: LoadParams) {}
            override fun getCurrentUri(): String = "https://mini.example/index"
            override fun sendToRender(action: String, param: JSONObject?, callback: SendToRenderCallback?) {
                events.add(action to param!!.getJSONObject("data"))
            }
        }
        override fun backPressed(): Boolean = false
    }

    /**
     * Must run first in each test: the bridges exist only once the initializer has run, and the
     * grants cover the scan and connect permissions as well as fine location.
     */
    private fun start(): BluetoothAdapter {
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
        // The adapter taken here is the one the scanner is pointed at below and the one returned
        // to the test.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The SDK keeps the adapter it first met; Robolectric makes a new one for each test.
        ReflectionHelpers.setStaticField(ScannerCompatDelegate::class.java, "instance", null)
        ReflectionHelpers.setField(BluetoothLeScannerCompat.get(), "scannerDelegate", ScannerCompatDelegate.create())
        return adapter
    }

    @Test
    fun aPageListsTheDeviceItsDiscoveryFinds() {
        val adapter = start()
        val page = TngBridgeApiContext()

        // With the adapter off, openBluetoothAdapter answers error 10001, and that reply is
        // removed so the indices below start with the calls made once the adapter is on.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        PelnevanManager.callBridge("openBluetoothAdapter", page, JSONObject(), callback)
        assertEquals(10001, replies.removeAt(0).getIntValue("error"))

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        PelnevanManager.callBridge("openBluetoothAdapter", page, JSONObject(), callback)
        // The scanner reports what is around when a scan starts.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"), null, -60, 0L))
        // The scan starts after the result was added, so the device is already known when
        // getBluetoothDevices is called next; these calls are made with no looper time between
        // them.
        PelnevanManager.callBridge("startBluetoothDevicesDiscovery", page, JSONObject().fluentPut("interval", 0), callback)
        PelnevanManager.callBridge("getBluetoothDevices", page, JSONObject(), callback)
        PelnevanManager.callBridge("closeBluetoothAdapter", page, JSONObject(), callback)
        // Replies 0 to 3 answer open, start discovery, list devices and close, in that order.
        assertEquals(true, replies[0].getBoolean("success"))
        assertEquals(true, replies[1].getBoolean("success"))
        val devices = replies[2]["devices"] as JSONArray
        // Only the one device in the scan results is listed, under its address as deviceId.
        assertEquals(listOf("11:22:33:44:55:66"), devices.map { (it as JSONObject).getString("deviceId") })
        assertEquals(true, replies[3].getBoolean("success"))
    }

    @Test
    fun aPageReadsACharacteristicOfTheDeviceItConnects() {
        val adapter = start()
        val page = TngBridgeApiContext()
        // This address is what each call passes as deviceId and what the connection event must
        // report.
        val device = adapter.getRemoteDevice("11:22:33:44:55:66")
        val serviceId = "0000180d-0000-1000-8000-00805f9b34fb"
        val characteristicId = "00002a37-0000-1000-8000-00805f9b34fb"
        val service = BluetoothGattService(UUID.fromString(serviceId), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // PROPERTY_READ here is what the characteristics answer reports as read: true, and
        // PROPERTY_NOTIFY goes with the notification switched on below.
        val characteristic = BluetoothGattCharacteristic(UUID.fromString(characteristicId),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ)
        characteristic.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_WRITE))
        // The stored bytes 0x00 and 0x48 are what the read returns, sent to the page as the
        // lowercase hex string 0048.
        characteristic.value = byteArrayOf(0x00, 0x48)
        service.addCharacteristic(characteristic)
        // The device serves one service on the link the page opens.
        shadowOf(device).setGattConnectionInterceptor { shadowOf(it).addDiscoverableService(service) }
        val ids = JSONObject().fluentPut("deviceId", device.address)
        // Runs one bridge call with miniPage, then gives the main looper 100 ms so the GATT
        // callbacks the call set off have run before the next call.
        fun call(api: String, params: JSONObject) {
            PelnevanManager.callBridge(api, page, params, callback, miniPage)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        call("openBluetoothAdapter", JSONObject())
        call("connectBLEDevice", JSONObject(ids))
        // connectBLEDevice must have opened exactly one GATT client on the device; single() fails
        // on none or several.
        val gatt = shadowOf(device).bluetoothGatts.single()
        gatt.connect() // the device takes the connection
        // Notification on this characteristic is allowed in the shadow before the looper runs the
        // connection callbacks.
        shadowOf(gatt).allowCharacteristicNotification(characteristic)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        call("getBLEDeviceServices", JSONObject(ids))
        call("getBLEDeviceCharacteristics", JSONObject(ids).fluentPut("serviceId", serviceId))
        call("readBLECharacteristicValue", JSONObject(ids).fluentPut("serviceId", serviceId)
            .fluentPut("characteristicId", characteristicId))
        // state true turns notification on; the change sent below then reaches the page as an
        // event, not as a reply.
        call("notifyBLECharacteristicValueChange", JSONObject(ids).fluentPut("serviceId", serviceId)
            .fluentPut("characteristicId", characteristicId).fluentPut("state", true))
        // The device notifies a new value.
        characteristic.value = byteArrayOf(0x00, 0x50)
        // Calls the GATT callback given when the link was opened, directly, as a change from the
        // device would; idling then delivers the event.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        call("disconnectBLEDevice", JSONObject(ids))
        call("closeBluetoothAdapter", JSONObject())

        // Reply 0 answers open, and replies 1 to 7 follow the calls in order: connect, services,
        // characteristics, read, notify, disconnect and close.
        assertEquals(true, replies[1].getBoolean("success"))
        // The service and characteristic lists are turned into a JSONArray with JSON.toJSON before
        // their ids are read.
        val services = JSON.toJSON(replies[2]["services"]) as JSONArray
        assertEquals(listOf(serviceId), services.map { (it as JSONObject).getString("serviceId") })
        val characteristics = JSON.toJSON(replies[3]["characteristics"]) as JSONArray
        assertEquals(characteristicId, characteristics.getJSONObject(0).getString("characteristicId"))
        assertEquals(true, characteristics.getJSONObject(0).getJSONObject("properties").getBoolean("read"))
        assertEquals("0048", replies[4].getJSONObject("characteristic").getString("value"))
        assertEquals(true, replies[5].getBoolean("success"))
        assertEquals(true, replies[6].getBoolean("success"))
        // Eight replies, one per call; the notified change added none.
        assertEquals(8, replies.size)
        // The page hears that the device connected, and each value read or notified.
        val connection = events.first { it.first == "BLEConnectionStateChanged" }.second
        assertEquals(device.address, connection.getString("deviceId"))
        assertEquals(true, connection.getBoolean("connected"))
        // The read value and the notified value each arrive as a change event, 0048 then 0050.
        val values = events.filter { it.first == "BLECharacteristicValueChange" }.map { it.second }
        assertEquals(listOf("0048", "0050"), values.map { it.getString("value") })
        assertEquals(characteristicId, values.last().getString("characteristicId"))
    }

    @Test
    fun aPageWritesToTheDeviceItConnectsAndReadsItsLink() {
        val adapter = start()
        val page = TngBridgeApiContext()
        // Each test uses its own device address.
        val device = adapter.getRemoteDevice("11:22:33:44:55:77")
        val serviceId = "0000ffe0-0000-1000-8000-00805f9b34fb"
        val characteristicId = "0000ffe1-0000-1000-8000-00805f9b34fb"
        val service = BluetoothGattService(UUID.fromString(serviceId), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // The characteristic can only be written, so the test checks the write through the
        // shadow's record of the last bytes.
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(characteristicId),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadowOf(device).setGattConnectionInterceptor { shadowOf(it).addDiscoverableService(service) }
        val ids = JSONObject().fluentPut("deviceId", device.address)
        fun call(api: String, params: JSONObject) {
            PelnevanManager.callBridge(api, page, params, callback, miniPage)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        call("openBluetoothAdapter", JSONObject())
        call("connectBLEDevice", JSONObject(ids))
        val gatt = shadowOf(device).bluetoothGatts.single()
        gatt.connect()
        // The RSSI is set before the looper runs, so getBLEDeviceRSSI later answers -57.
        shadowOf(gatt).setRssi(-57)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The value goes as a hex string; 0a1b is the two bytes 0x0a and 0x1b.
        call("writeBLECharacteristicValue", JSONObject(ids).fluentPut("serviceId", serviceId)
            .fluentPut("characteristicId", characteristicId).fluentPut("value", "0a1b"))
        call("getBLEDeviceRSSI", JSONObject(ids))
        call("setBLEMTU", JSONObject(ids).fluentPut("mtu", 185))
        call("getBLEMTU", JSONObject(ids))

        // Replies 0 and 1 answer open and connect; replies 2 to 5 answer the write, RSSI, set MTU
        // and get MTU.
        assertEquals(true, replies[2].getBoolean("success"))
        // The last written bytes, printed back as two lowercase hex digits each, must spell the
        // same 0a1b.
        assertEquals("0a1b", shadowOf(gatt).latestWrittenBytes.joinToString("") { "%02x".format(it) })
        assertEquals(-57, replies[3].getIntValue("RSSI"))
        // setBLEMTU echoes the 185 asked for.
        assertEquals(185, replies[4].getIntValue("mtu"))
        // The page is told the payload an ATT packet carries: the MTU less its 3-byte header.
        assertEquals(182, replies[5].getIntValue("mtu"))
    }

    @Test
    fun aPageIsToldWhetherTheServiceOrTheCharacteristicItReadsIsMissing() {
        val adapter = start()
        val page = TngBridgeApiContext()
        val device = adapter.getRemoteDevice("11:22:33:44:55:99")
        val serviceId = "0000180d-0000-1000-8000-00805f9b34fb"
        // The service has no characteristics, so any characteristic id read in it is missing.
        val service = BluetoothGattService(UUID.fromString(serviceId), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        shadowOf(device).setGattConnectionInterceptor { shadowOf(it).addDiscoverableService(service) }
        val ids = JSONObject().fluentPut("deviceId", device.address)
        fun call(api: String, params: JSONObject) {
            PelnevanManager.callBridge(api, page, params, callback, miniPage)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        call("openBluetoothAdapter", JSONObject())
        call("connectBLEDevice", JSONObject(ids))
        shadowOf(device).bluetoothGatts.single().connect()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A service id the device does not serve gets the reply error 10004.
        call("readBLECharacteristicValue", JSONObject(ids).fluentPut("serviceId", "0000180f-0000-1000-8000-00805f9b34fb")
            .fluentPut("characteristicId", "00002a19-0000-1000-8000-00805f9b34fb"))
        // The served service with a characteristic it lacks gets error 10005.
        call("readBLECharacteristicValue", JSONObject(ids).fluentPut("serviceId", serviceId)
            .fluentPut("characteristicId", "00002a37-0000-1000-8000-00805f9b34fb"))

        // Indices 2 and 3 are used because replies 0 and 1 answer open and connect.
        assertEquals(10004, replies[2].getIntValue("error"))
        assertEquals(10005, replies[3].getIntValue("error"))
    }

    @Test
    fun aPageIsAnsweredWhenItOpensASocketWithoutClassicBluetooth() {
        val adapter = start()
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        // The mini app has no classic-Bluetooth path.
        PelnevanManager.callBridge("createBluetoothSocket", TngBridgeApiContext(),
            JSONObject().fluentPut("socketId", "s1").fluentPut("deviceId", "11:22:33:44:55:66"), callback, miniPage)

        // No other call was made, so the single reply, error 1, is createBluetoothSocket's.
        assertEquals(1, replies.single().getIntValue("error"))
    }

    @Test
    fun aPageIsToldItsConnectionTimedOutWhenTheDeviceNeverAnswers() {
        val adapter = start()
        val page = TngBridgeApiContext()
        val device = adapter.getRemoteDevice("11:22:33:44:55:88")

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        // Called directly, with no looper time between open and connect.
        PelnevanManager.callBridge("openBluetoothAdapter", page, JSONObject(), callback, miniPage)
        // Asks for a 1000 ms connection timeout, well inside the 7 seconds idled below.
        PelnevanManager.callBridge("connectBLEDevice", page,
            JSONObject().fluentPut("deviceId", device.address).fluentPut("timeout", 1000), callback, miniPage)
        // The device never takes the connection: the connection's and discovery's time runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

        // Two replies: open's answer, then the connect's one failure, error 10015; no further
        // answer arrives for the connect.
        assertEquals(2, replies.size)
        assertEquals(10015, replies[1].getIntValue("error"))
    }
}
