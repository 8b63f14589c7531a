/*
 * Holds a start and end time as yyyy-MM-dd HH:mm:ss strings. Each getter reparses, returning a new
 * Date with milliseconds dropped.
 */
package my.com.dorrevia.ewallet.view.wheelview;

import java.util.Date;

public class TimeRange {
    private String startTime;
    private String endTime;

    public Date getStartTime() {
        return Common.parseDateTime(startTime);
    }

    public void setStartTime(Date start) {
        this.startTime = Common.formatDateTime(start);
    }

    public Date getEndTime() {
        return Common.parseDateTime(endTime);
    }

    public void setEndTime(Date end) {
        this.endTime = Common.formatDateTime(end);
    }

}
