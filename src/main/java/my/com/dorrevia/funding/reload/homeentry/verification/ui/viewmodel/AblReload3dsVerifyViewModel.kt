/*
 * Runs a 3DS verification page for another reload flow, then queries or cancels the payment.
 * loadUrl parses the JSON, builds HTML from its ipayRequest object, loads it with the builder's
 * referer URL as the base URL, and keeps the built result. payQuery and reloadCancel both read
 * refNo from that result, so they need a completed loadUrl first.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel

import android.app.Application
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.funding.reload.homeentry.model.repo.IAblReloadRepo
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.verification.model.AblPayQueryResultConverter
import my.com.dorrevia.funding.reload.homeentry.verification.utils.AblReload3dsHtmlBuilder
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class AblReload3dsVerifyViewModel(
	application: Application,
	private val repo: IAblReloadRepo,
	private val converter: AblPayQueryResultConverter,
	private val loginStorage: ILoginStorage,
	private val externalScope: CoroutineScope,
) : Base3dsVerifyViewModel(application) {

	companion object {
		private const val RELOAD_RESULT_LINK = "tngdwallet://reload/result"
	}

	/**
	 * Injection supplies only the application, repo and converter; login storage comes from the
	 * provider lookup, and cancellation runs on the client-wide scope.
	 */
	@Inject
	constructor(
		application: Application,
		repo: IAblReloadRepo,
		converter: AblPayQueryResultConverter,
	) : this(
		application,
		repo,
		converter,
		provider(ILoginStorage::class.java),
		ClientHelper.clientScope
	)

	private val _payQueryLiveData = MutableLiveData<CommonState<AbsResultModel>>()
	val payQueryLiveData: LiveData<CommonState<AbsResultModel>> = _payQueryLiveData
	private lateinit var builtResult: AblReload3dsHtmlBuilder.BuiltResult

	override fun isVerifySuccess(url: String): Boolean {
		// Exact equality, so the result link with any extra query or path is not treated as
		// success.
		return url == RELOAD_RESULT_LINK
	}

	// ipayRequest json field should not be null
	@Throws(Exception::class)
	fun loadUrl(webView: WebView, iPayRequestJson: String) {
		val jsonObject = JSON.parseObject(iPayRequestJson, JSONObject::class.java)
		val result = AblReload3dsHtmlBuilder().build(jsonObject.getJSONObject("ipayRequest"))
		webView.loadDataWithBaseURL(
			result.refererURL,
			result.html,
			"text/html",
			"utf-8",
			null
		)
		// Set only after the page load call returns, so a parse or build failure leaves
		// builtResult unset, and later refNo reads throw.
		builtResult = result
	}

	fun payQuery() {
		_payQueryLiveData.value = CommonState.Loading
		// Tied to viewModelScope, so the query stops when the ViewModel is cleared. Any exception,
		// including an unset builtResult, is published as Failure.
		viewModelScope.launch {
			try {
				val response = repo.payQuery(
					sessionId = loginStorage.getSessionId(),
					userId = loginStorage.getAccountId(),
					refNo = builtResult.refNo
				)
				val resultModel = converter.convert(response)

				_payQueryLiveData.value = CommonState.Success(resultModel)
			} catch (e: Exception) {
				_payQueryLiveData.value = CommonState.Failure(e)
			}
		}
	}

	fun reloadCancel() {
		// Uses the external scope so the cancel request can outlive this ViewModel; failures are
		// only logged.
		externalScope.launch {
			try {
				repo.reloadCancel(
					sessionId = loginStorage.getSessionId(),
					loginId = loginStorage.getLoginId(),
					transactionId = builtResult.refNo
				)
			} catch (e: Exception) {
				LogUtils.w(e.localizedMessage.toValidString())
			}
		}
	}
}
