/*
 * Tracks the screen shown when account recovery is rejected on risk grounds. On creation and on
 * each click, it reports an spm event and sends a CleverTap event. The CleverTap click events
 * always carry the same appModule and pageView and differ only in clickName.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker

class AccRecoveryRiskFailedTracker : CommonISingleImgPageTracker() {

    override fun onCreateTracker() {
        // The event is tied to whatever activity is currently on top rather than to a stored page
        // reference, so it depends on this screen being in front when the tracker is created.
        EventTrack.spmExpose(TopActivityProvider.getInstance().getTopActivity(), "TNGAPP.AMENDMENT.accRecoveryRiskRJScrn")
        UserCleverTapTracker.accRecoveryRiskFailView()
    }

    override fun onWebFormClicked() {
        EventTrack.spmClick(
            EventReportItem(
                TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.AMENDMENT.accRecoveryRiskRJScrn.webform",
            )
        )
        // The lambda's receiver is aliased as it, so these assignments fill the map that
        // clickEvent hands in.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickName"] = "carelineWebForm"
            it["pageView"] = "accRecoveryRiskRejectView"
        }
    }

    override fun onCloseBtnClicked() {
        EventTrack.spmClick(
            EventReportItem(
                TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.AMENDMENT.accRecoveryRiskRJScrn.close",
            )
        )
        // The close click uses the same key set as the web form click; only the clickName value
        // differs.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickName"] = "close"
            it["pageView"] = "accRecoveryRiskRejectView"
        }
    }

    override fun onTncClicked() {
        EventTrack.spmClick(
            EventReportItem(
                TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.AMENDMENT.accRecoveryRiskRJScrn.termsConditions",
            )
        )
        // Keeping appModule and pageView identical across all three handlers lets the clicks be
        // grouped as one view.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickName"] = "termsConditions"
            it["pageView"] = "accRecoveryRiskRejectView"
        }
    }
}
