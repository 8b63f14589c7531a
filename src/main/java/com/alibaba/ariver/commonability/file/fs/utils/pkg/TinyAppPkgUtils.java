/*
 * Checks whether a path exists in a mini app's loaded resource packages and reads its bytes,
 * finding the ResourceContext through ResourceContextManager by app id and start token. Both
 * existence checks query only the main package and first reject paths on a configurable blacklist,
 * which the data readers do not consult. The ApiContext-based getData can search every package
 * when the ta_fs_readSubPackage_whiteList config names the app id or "all", then falls back to the
 * main package. A missing context, app, resource context or main package yields false or null.
 */
package com.alibaba.ariver.commonability.file.fs.utils.pkg;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.runtime.ResourceContextManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.Iterator;
import java.util.Map;

public final class TinyAppPkgUtils {
	private static final String TAG = "TinyAppPkgUtils";

	public static boolean exists(ApiContext context, String path, App app) {
		// An empty or blacklisted path, or a null context or app, returns false before any
		// resource lookup.
		if (!TextUtils.isEmpty(path) && !isPathInBlackList(path) && context != null && app != null) {
			ResourceContext resourceContext = ResourceContextManager.getInstance().get(context.getAppId(), app.getStartToken());
			if (resourceContext == null) {
				return false;
			} else {
				ResourcePackage mainPackage = resourceContext.getMainPackage();
				if (mainPackage == null) {
					return false;
				} else {
					// Only the main package is searched here, unlike the ApiContext-based getData.
					Resource resource = mainPackage.get(ResourceQuery.asUrl(path).setNeedAutoCompleteHost());
					return resource != null;
				}
			}
		} else {
			return false;
		}
	}

	/**
	 * Unlike exists, this neither checks the path for emptiness nor consults the blacklist.
	 */
	public static byte[] getData(ApiContext context, String path, App app) {
		if (context != null && app != null) {
			ResourceContext resourceContext = ResourceContextManager.getInstance().get(context.getAppId(), app.getStartToken());
			if (resourceContext == null) {
				return null;
			} else {
				RVConfigService mConfigService = RVProxy.get(RVConfigService.class);
				JSONArray fs_readSubPackage_whiteList = mConfigService.getConfigJSONArray("ta_fs_readSubPackage_whiteList");
				Resource resource;
				// Subpackage reads are enabled when this config array lists the app id or contains
				// "all".
				if (fs_readSubPackage_whiteList != null && (fs_readSubPackage_whiteList.contains(context.getAppId()) || fs_readSubPackage_whiteList.contains("all"))) {
					Map<String, ResourcePackage> packages = resourceContext.getPackages();
					if (packages != null) {
						Iterator<String> iterator = packages.keySet().iterator();

						// The first package in the map's key order that resolves the path wins, so
						// a path present in several packages returns that package's bytes.
						while(iterator.hasNext()) {
							String p = iterator.next();
							ResourcePackage aPackage = packages.get(p);
							if (aPackage != null) {
								resource = aPackage.get(ResourceQuery.asUrl(path).setNeedAutoCompleteHost());
								if (resource != null) {
									return resource.getBytes();
								}
							}
						}
					}
				}

				// Reached when the whitelist does not apply or no package in the map resolved the
				// path.
				ResourcePackage mainPackage = resourceContext.getMainPackage();
				if (mainPackage == null) {
					return null;
				} else {
					resource = mainPackage.get(ResourceQuery.asUrl(path).setNeedAutoCompleteHost());
					return resource == null ? null : resource.getBytes();
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Starts from a one-entry list holding "api_permission"; a non-empty ta_fs_tar_bl config
	 * string replaces it, parsed as a JSON array. If reading or parsing fails, the error is logged
	 * and the default list stays in use.
	 */
	private static boolean isPathInBlackList(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else {
			JSONArray tar_bl = new JSONArray();
			tar_bl.add("api_permission");

			try {
				RVConfigService mConfigService = RVProxy.get(RVConfigService.class);
				if (mConfigService != null) {
					String tar_bl_str = mConfigService.getConfigWithProcessCache("ta_fs_tar_bl", (String)null);
					if (!TextUtils.isEmpty(tar_bl_str)) {
						tar_bl = JSON.parseArray(tar_bl_str);
					}
				}
			} catch (Exception e) {
				RVLogger.e("TinyAppPkgUtils", e);
			}

			// A "*" entry blocks every path; otherwise one leading slash is dropped, so
			// "/api_permission" and "api_permission" both match the default entry, while entries
			// must equal the whole remaining path.
			if (tar_bl.contains("*")) {
				return true;
			} else {
				String trimmedPath = path.startsWith("/") ? path.substring(1) : path;
				return tar_bl.contains(trimmedPath);
			}
		}
	}

	/**
	 * Same check as the ApiContext overload, but keyed directly by app id and start token; an
	 * empty app id returns false.
	 */
	public static boolean exists(String appId, long startToken, String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else if (isPathInBlackList(path)) {
			return false;
		} else if (TextUtils.isEmpty(appId)) {
			return false;
		} else {
			ResourceContext resourceContext = ResourceContextManager.getInstance().get(appId, startToken);
			if (resourceContext == null) {
				return false;
			} else {
				ResourcePackage mainPackage = resourceContext.getMainPackage();
				if (mainPackage == null) {
					return false;
				} else {
					Resource resource = mainPackage.get(ResourceQuery.asUrl(path).setNeedAutoCompleteHost());
					return resource != null;
				}
			}
		}
	}

	/**
	 * Reads only the main package, with neither the subpackage whitelist nor the blacklist.
	 */
	public static byte[] getData(String appId, long startToken, String path) {
		if (TextUtils.isEmpty(appId)) {
			return null;
		} else {
			ResourceContext resourceContext = ResourceContextManager.getInstance().get(appId, startToken);
			if (resourceContext == null) {
				return null;
			} else {
				ResourcePackage mainPackage = resourceContext.getMainPackage();
				if (mainPackage == null) {
					return null;
				} else {
					Resource resource = mainPackage.get(ResourceQuery.asUrl(path).setNeedAutoCompleteHost());
					return resource == null ? null : resource.getBytes();
				}
			}
		}
	}
}
