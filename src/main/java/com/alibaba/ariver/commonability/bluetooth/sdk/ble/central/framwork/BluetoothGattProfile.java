/*
 * Answers service and characteristic lookups for one device. It prefers the live BluetoothGatt
 * held by the proxy and falls back to a snapshot taken by refreshServiceProfile. The snapshot
 * keeps services by UUID and, for each service, characteristics by UUID. refreshServiceProfile
 * builds new maps before replacing the old contents, so a refresh that throws midway leaves the
 * previous snapshot. toString renders the snapshot as a JSON array.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothGattProfile {

    private static final String TAG = "BluetoothGattProfile";

    /**
     * Service UUID maps to a map from characteristic UUID to characteristic. When two
     * characteristics share a UUID, the later one replaces the earlier.
     */
    private Map<UUID, Map<UUID, BluetoothGattCharacteristic>> characteristicsByService;
    // 缓存的服务
    private Map<UUID, BluetoothGattService> servicesByUuid;
    private BluetoothLeDeviceProxyImpl proxy;

    public BluetoothGattProfile(BluetoothLeDeviceProxyImpl proxy) {
        this.proxy = proxy;
        characteristicsByService = new ArrayMap<UUID, Map<UUID, BluetoothGattCharacteristic>>();
        servicesByUuid = new ArrayMap<UUID, BluetoothGattService>();
    }

    /**
     * Null when there is no proxy or it holds no BluetoothGatt.
     */
    private List<BluetoothGattService> getGattServices() {
        if (proxy != null && proxy.getBluetoothGatt() != null) {
            return proxy.getBluetoothGatt().getServices();
        }
        return null;
    }

    /**
     * Returns a new list copied from the cache, or null rather than an empty list.
     */
    private List<BluetoothGattService> getCachedServices() {
        if (servicesByUuid == null || servicesByUuid.isEmpty()) {
            return null;
        }
        return new ArrayList<BluetoothGattService>(servicesByUuid.values());
    }

    private List<BluetoothGattCharacteristic> getCharacteristicsFromGatt(@NonNull UUID serviceUUID) {
        if (proxy != null && proxy.getBluetoothGatt() != null) {
            BluetoothGattService service = proxy.getBluetoothGatt().getService(serviceUUID);
            if (service != null) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                // An empty characteristic list counts as missing, so getCharacteristics falls back
                // to the cache.
                if (characteristics != null && !characteristics.isEmpty()) {
                    return characteristics;
                } else {
                    BluetoothLogger.d(TAG, "getCharacteristicByGatt#" + "characteristic UUID:" + serviceUUID + " not existed");
                    return null;
                }
            } else {
                BluetoothLogger.d(TAG, "service UUID:" + serviceUUID + " not existed");
                return null;
            }
        }
        return null;
    }

    private List<BluetoothGattCharacteristic> getCachedCharacteristics(@NonNull UUID serviceUUID) {
        if (characteristicsByService == null) {
            return null;
        }
        Map<UUID, BluetoothGattCharacteristic> characteristicMap = characteristicsByService.get(serviceUUID);
        if (characteristicMap == null || characteristicMap.isEmpty()) {
            BluetoothLogger.d(TAG, "getCharacteristicByGatt#" + "characteristic UUID:" + serviceUUID + " not existed");
            return null;
        }
        return new ArrayList<BluetoothGattCharacteristic>(characteristicMap.values());
    }

    /**
     * Scans the list from getCharacteristics and returns the first characteristic whose UUID
     * equals the one requested.
     */
    public BluetoothGattCharacteristic getCharacteristic(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID) {
        List<BluetoothGattCharacteristic> characteristics = getCharacteristics(serviceUUID);
        if (characteristics == null || characteristics.isEmpty()) {
            BluetoothLogger.d(TAG, " service UUID:" + serviceUUID + " not existed");
            return null;
        }
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if (characteristicUUID.equals(characteristic.getUuid())) {
                return characteristic;
            }
        }
        BluetoothLogger.d(TAG, "characteristic UUID:" + characteristicUUID + " not existed");
        return null;
    }

    public List<BluetoothGattCharacteristic> getCharacteristics(@NonNull UUID serviceUUID) {
        // The cache is consulted only when the live GATT gives null, which includes a missing
        // service or an empty list.
        List<BluetoothGattCharacteristic> characteristics = getCharacteristicsFromGatt(serviceUUID);
        if (null != characteristics) {
            return characteristics;
        }
        return getCachedCharacteristics(serviceUUID);
    }

    public BluetoothGattService getService(@NonNull UUID serviceUUID) {
        BluetoothGattService service = getServiceFromGatt(serviceUUID);
        if (null != service) {
            return service;
        }
        return getCachedService(serviceUUID);
    }

    public List<BluetoothGattService> getServices() {
        // 优先走bluetoothgatt
        List<BluetoothGattService> services = getGattServices();
        if (null != services && !services.isEmpty()) {
            return services;
        }
        return getCachedServices();
    }

    public boolean isEmpty() {
        // Without a GATT this reports empty even if the cache holds services. With a GATT, live
        // services decide first and the cache decides second.
        if (proxy != null && proxy.getBluetoothGatt() != null) {
            List<BluetoothGattService> services = proxy.getBluetoothGatt().getServices();
            if (services != null && !services.isEmpty()) {
                return false;
            }
            return servicesByUuid.isEmpty();
        } else {
            BluetoothLogger.d(TAG, "isEmpty#bluetoothGatt is empty");
            return true;
        }
    }

    /**
     * Must be given a GATT whose getServices is not null.
     */
    void refreshServiceProfile(BluetoothGatt gatt) {
        Map<UUID, Map<UUID, BluetoothGattCharacteristic>> gattCharacteristicsMap = new ArrayMap<UUID, Map<UUID, BluetoothGattCharacteristic>>();
        Map<UUID, BluetoothGattService> tempServicesMap = new ArrayMap<UUID, BluetoothGattService>();
        for (BluetoothGattService service : gatt.getServices()) {
            UUID serviceID = service.getUuid();
            tempServicesMap.put(serviceID, service);
            // Services that share a UUID merge their characteristics into one inner map, while
            // servicesByUuid keeps only the last of them.
            if (!gattCharacteristicsMap.containsKey(serviceID)) {
                gattCharacteristicsMap.put(serviceID, new HashMap<UUID, BluetoothGattCharacteristic>());
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                UUID characteristicUUID = characteristic.getUuid();
                gattCharacteristicsMap.get(serviceID).put(characteristicUUID, characteristic);
            }
        }

        // Contents are swapped only after both new maps are complete.
        servicesByUuid.clear();
        servicesByUuid.putAll(tempServicesMap);
        characteristicsByService.clear();
        characteristicsByService.putAll(gattCharacteristicsMap);
    }

    @NonNull
    @Override
    public String toString() {
        JSONArray result = new JSONArray();
        if (characteristicsByService == null || characteristicsByService.isEmpty()) {
            // With no snapshot the result is "[]".
            return result.toJSONString();
        }
        Set<UUID> services = characteristicsByService.keySet();
        for (UUID service : services) {
            JSONObject temp = new JSONObject();
            temp.put("serviceId", service.toString());
            Map<UUID, BluetoothGattCharacteristic> characteristicMap = characteristicsByService.get(service);
            // Services with no characteristics are left out, so the output has entries like
            // {"serviceId":..., "characteristics":[...]} only for non-empty services.
            if (null != characteristicMap && !characteristicMap.isEmpty()) {
                JSONArray characteristicArray = new JSONArray();
                for (BluetoothGattCharacteristic characteristic : characteristicMap.values()) {
                    characteristicArray.add(BluetoothUtils.transferJSON(characteristic));
                }
                temp.put("characteristics", characteristicArray);
                result.add(temp);
            }
        }
        return result.toJSONString();
    }

    private BluetoothGattService getServiceFromGatt(@NonNull UUID serviceUUID) {
        // Returns null both when the GATT lacks the service and when there is no GATT. getService
        // then tries the cache.
        if (proxy != null && proxy.getBluetoothGatt() != null) {
            BluetoothGattService service = proxy.getBluetoothGatt().getService(serviceUUID);
            if (service != null) {
                return service;
            } else {
                // BluetoothGattService 还是不存在 uuid 对应的 service，就尝试从缓存中再取一把
                return null;
            }
        }
        return null;
    }

    private BluetoothGattService getCachedService(@NonNull UUID serviceUUID) {
        // Null when the cache is empty or holds no service with this UUID.
        if (servicesByUuid == null || servicesByUuid.isEmpty()) {
            return null;
        }
        return servicesByUuid.get(serviceUUID);
    }

}
