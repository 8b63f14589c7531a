/*
 * Holds a lazily built list of domains, created on first access, that handleWebUrlNavigation uses
 * as its default rule: listed hosts and their subdomains open in the container, and all other
 * hosts open in custom tabs.
 */
@file:JvmName("InAppWebUrlRedirectorImplKt")

package my.com.dorrevia.common.router

val WHITE_LIST_DOMAIN by lazy {
    listOf(
        "payhub-main.example",
        "payhub-cards.example",
        "payhub-short.example",
        "payhub-links.example",
        "payhub-lending.example",
        "alipay.com",
        "alipay.cn",
        "lazada.com.my",
        "unipin.com",
        "airpaz.com",
        "wetix.my",
        "tmall.com",
        "foodpanda.my",
        "spotify.com",
        "shopcider.onelink.me",
        "apple.com",
        "iherb.com",
        "storexppen.my",
        "plus.com.my",
    )
}
