/*
 * Holds values read from or written to SpManager in an in-memory map, under a namespace built from
 * the two constructor arguments. Reads check the map first and fall back to SpManager. Writes go
 * to SpManager first and reach the map only when it reports success. Entities are stored as JSON
 * strings but held in the map as objects.
 */
package com.zenletra.core.framework.sp;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.env.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DataCache {
	
	public static final DataCache DEFAULT_INSTANCE = new DataCache("com/zenletra/core", "device");
	/**
	 * Keyed by the short key and holding boxed Integer, Long, String or entity objects, so a key
	 * must always be read as the type it was stored with or the cast throws.
	 */
	private Map<String, Object> cache = new HashMap();
	private String namespace;
	
	public DataCache(String namespace, String category) {
		// For example, "com/zenletra/core" and "device" give "com/zenletra/core_device".
		this.namespace = namespace + "_" + category;
	}
	
	public <T> T loadEntityJson(String key, Class<T> clazz) {
		if (StringUtil.isBlank(key) || clazz == null) {
			return null;
		}
		T data = (T)cache.get(key);
		if (data != null) {
			return data;
		}
		String jsonString = SpManager.getStringData(namespace, key);
		// SpManager.getStringData returns an empty string when nothing is stored, so this means no
		// entity.
		if (StringUtil.isBlank(jsonString)) {
			return null;
		}
		
		try {
			data =  JSON.parseObject(jsonString, clazz);
			// A parse failure returns null and caches nothing, so the next call reads and parses
			// again.
			cache.put(key, data);
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public int loadInt(String key) {
		Object object = cache.get(key);
		if (object != null) {
			return (Integer) object;
		}
		int result = SpManager.getIntData(namespace, key);
		// The -1 that SpManager returns for a missing key is cached too, so later calls return it
		// without reading the preferences.
		cache.put(key, result);
		return result;
	}
	
	public long loadLong(String key) {
		Object object = cache.get(key);
		if (object != null) {
			return (Long) object;
		}
		long result = SpManager.getLongData(namespace, key);
		cache.put(key, result);
		return result;
	}
	
	public String loadString(String key) {
		Object object = cache.get(key);
		if (object != null) {
			return (String) object;
		}
		String result = SpManager.getStringData(namespace, key);
		cache.put(key, result);
		return result;
	}
	
	public boolean saveData(String key, long value) {
		boolean result = SpManager.putData(namespace, key, value);
		if (result) {
			cache.put(key, value);
		}
		return result;
	}
	
	public boolean saveData(String key, int value) {
		boolean result = SpManager.putData(namespace, key, value);
		if (result) {
			cache.put(key, value);
		}
		return result;
	}
	
	public boolean saveData(String key, String value) {
		boolean result = SpManager.putData(namespace, key, value);
		if (result) {
			cache.put(key, value);
		}
		return result;
	}
	
	public boolean saveEntityJson(String key, Object object) {
		String jsonString = JSON.toJSONString(object);
		
		if (StringUtil.isBlank(jsonString)) {
			return false;
		}
		
		boolean result = SpManager.putData(namespace, key, jsonString);
		if (result) {
			// The object passed in is cached, not a copy parsed from the JSON, so later loads
			// return this same instance.
			cache.put(key, object);
		}
		return result;
	}
}
