package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * One transit trip of the transit history list, read from the history reply's transactions and
 * passed to the trip's detail page (written from those two pages: the members they read).
 */
public class TransitHistoryBean implements Serializable {

    private String status;
    private long amount;
    private String remark;
    private String txnRef;
    private StationInfo entryInfo;
    private StationInfo exitInfo;

    public String getStatus() {
        return status;
    }

    public long getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTxnRef() {
        return txnRef;
    }

    public StationInfo getEntryInfo() {
        return entryInfo;
    }

    public StationInfo getExitInfo() {
        return exitInfo;
    }

    /** Where the trip entered or left the network, and when. */
    public static class StationInfo implements Serializable {
        private String stationName;
        private String occurTime;

        public String getStationName() {
            return stationName;
        }

        public String getOccurTime() {
            return occurTime;
        }
    }
}
