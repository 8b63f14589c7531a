/*
 * Holds four extra string attributes, each null until set, in a bean whose accessors only read or
 * replace one field each.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList;

import java.io.Serializable;

public class ExtendInfo implements Serializable {

	/**
	 * This class is not the type of the extendInfo field in Channels of this package, which is
	 * declared with the bean package's ExtendInfo instead.
	 */
	private String availableForAr;
	private String inUsedForAr;
	private String from;
	private String paymentType;

	public String getAvailableForAr() {
		return availableForAr;
	}

	public String getFrom() {
		return from;
	}

	public String getInUsedForAr() {
		return inUsedForAr;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setAvailableForAr(String availableForAr) {
		this.availableForAr = availableForAr;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setInUsedForAr(String inUsedForAr) {
		this.inUsedForAr = inUsedForAr;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

}
