/*
 * Sends click and exposure analytics events for the delete button of the edit-favourites pop-up,
 * with one pair of methods for the P2P flow and one pair for the DuitNow flow. Each method builds
 * an EventReportItem with a fixed page name and SPM id and passes it straight to EventTrack, and
 * no state is kept between calls.
 */
package my.com.dorrevia.funding.transfers.favourite.track

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class FavouriteSpmTrack : PageTracker() {

    //删除按钮点击
    fun p2pDeleteFavouriteClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = "EDIT_FAVOURITES_POP_UP_PAGE",
                spmId = "TNGAPP.P2P.EDIT_FAVOURITES_POP_UP_PAGE.DeleteBtn"
            )
        )
    }

    //删除按钮曝光
    fun p2pFavDeleteExpose() {
        EventTrack.spmExpose(
            EventReportItem(
                page = "EDIT_FAVOURITES_POP_UP_PAGE",
                spmId = "TNGAPP.P2P.EDIT_FAVOURITES_POP_UP_PAGE"
            )
        )
    }

    fun deleteBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = "EDIT_FAVOURITES_POP_UP_PAGE",
                spmId = "TNGAPP.DUITNOW.EDIT_FAVOURITES_POP_UP_PAGE.DeleteBtn"
            )
        )
    }

    /**
     * The exposure ids stop at the page segment, without the DeleteBtn suffix that both click ids
     * carry.
     */
    fun deleteBtnExpose() {
        EventTrack.spmExpose(
            EventReportItem(
                page = "EDIT_FAVOURITES_POP_UP_PAGE",
                spmId = "TNGAPP.DUITNOW.EDIT_FAVOURITES_POP_UP_PAGE"
            )
        )
    }
}
