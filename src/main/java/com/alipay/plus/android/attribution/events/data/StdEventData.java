package com.alipay.plus.android.attribution.events.data;

/**
 * Base of the standard events' data (login, register, pay), reported by
 * {@code AttributionEventWrapper.report}.
 */
public abstract class StdEventData extends BaseEventData {
}
