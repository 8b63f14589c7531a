/*
 * Shows a merchant's permission request and reports the user's answer through the activity result.
 * Callers build the launch intent with `getAuthoriseActivityIntent`, which stores the scopes JSON,
 * merchant name and logo URL as extras. `initViews` reads those extras and filters the parsed
 * scope items to the current app language. It then removes duplicate descriptions by title and
 * lists them through `PermissionAdapter`. The authorise button returns RESULT_OK, and the back key
 * returns RESULT_CANCELED.
 */
package my.com.dorrevia.ewallet.ui.authorise

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.alipay.authentication.ScopeDescription
import my.com.dorrevia.ewallet.alipay.authentication.ScopeItem
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter

class AuthoriseActivity : BaseActivity() {

    protected override fun createPresenter(): IPresenter? {
        return null
    }

    protected override fun getLayout(): Int {
        return R.layout.activity_authorise
    }

    protected override fun initViews() {
        val scopes = intent.getStringExtra(PARAM_SCOPES)
        val merchantName = intent.getStringExtra(PARAM_MERCHANT_NAME)
        val merchantLogo = intent.getStringExtra(PARAM_MERCHANT_LOGO)

        val titleView = findViewById<CommonTitleView>(R.id.commontitleview)
        titleView.setTitleVisibleDefault(resources.getString(R.string.permission_authorise_title))
        titleView.setOnLeftClick(object : CommonTitleView.LeftClickListener {
            override fun onLeftClick(v: View) {
                // The title's back arrow finishes without calling `setResult`, so the caller gets
                // the default RESULT_CANCELED.
                finish()
            }
        })

        // A null or empty name or logo leaves the layout's own content in place.
        if (!merchantName.isNullOrEmpty()) {
            findViewById<FontTextView>(R.id.tv_merchant_title).text = merchantName
        }
        if (!merchantLogo.isNullOrEmpty()) {
            Glide.with(this).load(merchantLogo).into(findViewById<ImageView>(R.id.iv_merchant_logo))
        }

        // A missing or empty scopes string, or an empty parsed array, leaves the permission list
        // without an adapter.
        if (!scopes.isNullOrEmpty()) {
            val scopeItems = JSON.parseArray(scopes, ScopeItem::class.java)
            if (!scopeItems.isNullOrEmpty()) {
                // The app's language string uses an underscore, but item tags use a hyphen;
                // "ms_MY" maps to "ms-MY", and any unknown language falls back to "en-US".
                val language = when (MultilingualHelper.currentLangTypeStr) {
                    "en_US" -> "en-US"
                    "ms_MY" -> "ms-MY"
                    "zh_CN" -> "zh-CN"
                    else -> "en-US"
                }

                // Items without a language apply to every language.
                val validItemsList = mutableListOf<ScopeItem>().apply {
                    scopeItems.forEach { item ->
                        if (item.language.isNullOrEmpty() || language == item.language) {
                            add(item)
                        }
                    }
                }

                val descriptionList = mutableListOf<ScopeDescription>()
                // The first description with a given title wins, and the order of first appearance
                // is kept. For example, items with titles [Profile] and [Profile, Phone] give
                // [Profile, Phone], with Profile taken from the first item. Each check scans the
                // list built so far.
                validItemsList.forEach { scopeItem ->
                    scopeItem.descriptions?.let { descriptions ->
                        descriptions.forEach { description ->
                            val index = descriptionList.indexOfFirst { it.title == description.title }
                            if (index == -1) {
                                descriptionList.add(description)
                            }
                        }
                    }
                }

                val listView = findViewById<RecyclerView>(R.id.rv_permissions)
                listView.layoutManager = LinearLayoutManager(this)
                listView.adapter = PermissionAdapter(descriptionList)
            }
        }

        val authoriseView = findViewById<FontTextView>(R.id.tv_merchant_authorise)
        val agree = getString(R.string.permission_authorise_agree)
        val tnc = getString(R.string.permission_authorise_agree_link_tnc)
        // The tnc text is passed as the part of the agreement sentence whose click opens the terms
        // page in the web container.
        val agreeText = SpanStringUtils.setClickable(this, agree, tnc, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                WebViewMicroApp.splicingContainerParameters(this@AuthoriseActivity, tncPageUrl)
            }
        })
        authoriseView.text = agreeText
        // Without LinkMovementMethod, the TextView does not deliver taps to clickable spans.
        authoriseView.movementMethod = LinkMovementMethod.getInstance()

        val buttonView = findViewById<TButton>(R.id.btn_merchant_authorise)
        buttonView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This is the only path that reports acceptance to the caller.
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {

        const val PARAM_SCOPES = "PARAM_SCOPES"
        const val PARAM_MERCHANT_NAME = "PARAM_MERCHANT_NAME"
        const val PARAM_MERCHANT_LOGO = "PARAM_MERCHANT_LOGO"
        /**
         * The URL is built once, when the companion is first initialised, from the configured web
         * base URL.
         */
        private val tncPageUrl: String = ClientHelper.tngBuildConfig.webBaseUrl + "s/tc_pages/mp_auth.html"

        /**
         * All three arguments may be null; `initViews` treats null and empty the same way.
         */
        fun getAuthoriseActivityIntent(context: Context, scopes: String?,
                                       merchantName: String?, merchantLogo: String?): Intent {
            val authoriseIntent = Intent(context, AuthoriseActivity::class.java)
            authoriseIntent.putExtra(PARAM_SCOPES, scopes)
            authoriseIntent.putExtra(PARAM_MERCHANT_NAME, merchantName)
            authoriseIntent.putExtra(PARAM_MERCHANT_LOGO, merchantLogo)
            return authoriseIntent
        }
    }
}
