package my.com.dorrevia.common.util

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.model.LoadParams

import java.net.URISyntaxException

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.common.aliservice.eventtrack.IntentSpmTracker
import my.com.dorrevia.common.version.updatereminder.StorePackageNameUtil

object IntentUtils {
	private const val TAG = "IntentUtils"
	
	fun goToAppMarket(url: String) {
		try {
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			val context = ClientHelper.client.context
			// When no activity resolves, only a warning is logged and nothing is started.
			if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			} else {
				IAPLogWrapper.w(TAG, "No app can handle intent url $url")
			}
		} catch (e: Exception) {
			IAPLogWrapper.e(TAG, "url cannot handle $url", e)
		}
	}
	
	fun goToBrowser(url: String) {
		goToBrowser(Uri.parse(url))
	}
	
	fun goToBrowser(url: Uri?) {
		try {
			// A null Uri still builds an intent; any failure in startActivity is caught and
			// logged.
			val intent = Intent(Intent.ACTION_VIEW, url)
			val context = ClientHelper.client.context
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		} catch (e: Exception) {
			LogUtils.e(e, true)
			IAPLogWrapper.e(TAG, "url cannot handle $url", e)
		}
	}
	
	@Deprecated("switch to handleIntentSchemeV2")
	fun handleIntentScheme(url: String) {
		try {
			val context = ClientHelper.client.context
			val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
			
			// The BROWSABLE category and the cleared component and selector limit the target to
			// activities that accept browsable intents, so the URI cannot pick an explicit
			// component.
			intent?.addCategory(Intent.CATEGORY_BROWSABLE)
			intent?.component = null
			intent?.selector = null
			val packageManager = context.packageManager
			if (intent != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			}
		} catch (e: URISyntaxException) {
			IAPLogWrapper.e(TAG, "Can't resolve intent://", e)
		}
	}
	
	fun handleIntentSchemeV2(page: Page?, url: String) {
		try {
			val context = ClientHelper.client.context
			val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
			
			intent?.let {
				// The fallback extra is read before the intent is modified, and it decides which
				// branch runs below.
				val fallbackUrl = it.getStringExtra("browser_fallback_url")
				it.addCategory(Intent.CATEGORY_BROWSABLE)
				it.component = null
				it.selector = null
				
				if (isIntentHandled(it)) {
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context.startActivity(it)
					// After the launch, the calling page is closed.
					page?.backPressed()
				} else {
					if (fallbackUrl.isNullOrEmpty()) {
						IntentSpmTracker.goToMarketExpose(url)
						val storePackageName = it.`package`
						// With no fallback and no package in the URI, only the exposure is tracked
						// and nothing opens.
						if (!storePackageName.isNullOrEmpty()) {
							navigateToLaunchAppStore(ClientHelper.client.context,
								storePackageName, StorePackageNameUtil.storePackageName)
						}
					} else {
						IntentSpmTracker.fallbackExpose(url)

						val currentUrl = page?.render?.currentUri
						
						// If the page already shows the fallback URL, it goes back instead of
						// reloading the same address.
						if (currentUrl == fallbackUrl) {
							page?.backPressed()
						} else {
							page?.render?.let { render ->
								val param = LoadParams().apply {
									this.url = fallbackUrl
								}
								render.load(param)
							}
						}
					}
				}
			}
		} catch (e: Exception) {
			IAPLogWrapper.e(TAG, "Error handling intent URL: $url", e)
		}
	}

	@SuppressLint("QueryPermissionsNeeded")
	fun isIntentHandled(intent: Intent): Boolean {
		val resolveInfos = ClientHelper.client.context.packageManager.queryIntentActivities(
			intent,
			PackageManager.MATCH_DEFAULT_ONLY
		)
		// MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, the same
		// matching startActivity uses.
		return resolveInfos.isNotEmpty()
	}

	@SuppressLint("QueryPermissionsNeeded")
	fun isIntentHandledNotStrict(intent: Intent): Boolean {
		val resolveInfos =
			ClientHelper.client.context.packageManager.queryIntentActivities(intent, 0)
		return resolveInfos.isNotEmpty()
	}
}
