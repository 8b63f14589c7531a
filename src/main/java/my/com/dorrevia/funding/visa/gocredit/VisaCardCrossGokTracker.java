package my.com.dorrevia.funding.visa.gocredit;

import java.util.HashMap;

import javax.inject.Inject;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;
import my.com.dorrevia.common.view.AdvPageTracker;

/**
 * Events of the page that leads from the Visa card to GOKredit: its exposure, the GOKredit button
 * and the close button, all under the page's SPM id.
 */
public class VisaCardCrossGokTracker extends AdvPageTracker {

    private static final String SPM_ID = "TNGAPP.VISA.CROSS_GOK";

    @Inject
    public VisaCardCrossGokTracker() {
        super(SPM_ID, null, null, null, new HashMap<>());
    }

    @Override
    public void onPageCreate() {
        super.onPageCreate();
        EventTrack.INSTANCE.spmExpose(new EventReportItem(getPage(), SPM_ID));
    }

    public void clickToGok() {
        EventTrack.INSTANCE.spmClick(new EventReportItem(getPage(), SPM_ID + ".ToGoKBtn"));
    }

    public void clickClose() {
        EventTrack.INSTANCE.spmClick(new EventReportItem(getPage(), SPM_ID + ".CloseBtn"));
    }
}
