/*
 * Holds the four dotted keys under p2p.goplus_tutorial as compile-time constants, inlined wherever
 * they are used.
 */
package my.com.dorrevia.funding.transfers.i18n

/**
 * goplus tutorial i18n key
 */
class GoplusTutorialKey {
    companion object {
        const val TITLE = "p2p.goplus_tutorial.title"
        const val CONTENT = "p2p.goplus_tutorial.content"
        const val LINK = "p2p.goplus_tutorial.link"
        const val BUTTON = "p2p.goplus_tutorial.buttonok"
    }
}
