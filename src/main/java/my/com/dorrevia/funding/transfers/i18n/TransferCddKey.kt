/*
 * Key strings for a customer due diligence completion dialog in transfers: its title, tip, content
 * and right button, held as compile-time constants.
 */
package my.com.dorrevia.funding.transfers.i18n

class TransferCddKey {
    companion object {
        /*CDD(customer due diligence)*/
        const val CDD_P2P_COMPLETE_DAILOG_TITLE="cdd.p2p_complete_dailog.title"
        const val CDD_P2P_COMPLETE_DAILOG_TIP="cdd.p2p_complete_dailog.tip"
        const val CDD_P2P_COMPLETE_DAILOG_CONTENT="cdd.p2p_complete_dailog.content"
        const val CDD_P2P_COMPLETE_DAILOG_RIGHT_BTN="cdd.p2p_complete_dailog.right_btn"
    }
}
