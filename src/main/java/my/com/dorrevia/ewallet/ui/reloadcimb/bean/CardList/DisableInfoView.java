/*
 * Carries the details of why and for how long a channel is disabled, as plain string fields with
 * one getter and setter each.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList;

import java.io.Serializable;

public class DisableInfoView implements Serializable {

	/**
	 * Duration, start time and time zone are all kept as unparsed strings, so any caller doing
	 * time arithmetic must parse and validate them itself.
	 */
	private String sustainMins;
	private String disableCode;
	private String disableReason;
	private String startTime;
	private String timeZone;

	public String getSustainMins() {
		return sustainMins;
	}

	public void setSustainMins(String sustainMins) {
		this.sustainMins = sustainMins;
	}

	public String getDisableCode() {
		return disableCode;
	}

	public void setDisableCode(String disableCode) {
		this.disableCode = disableCode;
	}

	public String getDisableReason() {
		return disableReason;
	}

	public void setDisableReason(String disableReason) {
		this.disableReason = disableReason;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
}
