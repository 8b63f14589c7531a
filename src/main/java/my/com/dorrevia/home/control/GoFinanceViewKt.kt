@file:JvmName("GoFinanceViewKt")

package my.com.dorrevia.home.control

import my.com.dorrevia.common.ClientHelper

/** Deep link that opens the Go Finance dashboard in the web view. */
internal val LINK_GO_FINANCE_DASHBOARD: String =
    "examplewallet://client/dl/webview?url=" + ClientHelper.getTngBuildConfig().webBaseUrl + "s/go-finance/index.html#/"
