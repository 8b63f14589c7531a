/*
 * Runs on resume: it stores the load flag, reloads contacts, and may show a tutorial and set up
 * the announcement and banner views.
 */
package my.com.dorrevia.funding.transfers.p2p

internal class CanLoadResumedAction(private val f: TransferWalletFragment, private val value: Boolean) : () -> Unit {
    override fun invoke() {
        f.mCanLoad = value
        f.loadContacts()

        if (f.selectContactView.isShowBannerAndCdp) {
            f.showGoplusTutorialIfNeeded()

            // The cdpInit flag stops this setup from repeating once it has run.
            if (value && !f.cdpInit) {
                f.normalCdp?.initWithAnnouncementAndBannerView(
                    "TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT",
                    "TRANSFER_PAGE_TRANSFER_BANNER_VIEW"
                )
                f.cdpInit = true
            }
        }
    }

}
