/*
 * Formats a LogType.TRACEPAIR log line from a pair type and an optional message, both set through
 * the fluent Builder; the class is final.
 */
package com.alibaba.ariver.kernel.common.log;

import org.apache.commons.lang.StringUtils;

public final class TracePairLog extends BaseAppLog {
    private String mPairType;
    private String mMessage;

    private TracePairLog(Builder builder) {
        super(builder);
        mPairType = builder.pairType;
        mMessage = builder.message;
    }

    @Override
    public String toString() {
        String baseInfo = baseInfo();
        // A null or empty message drops the trailing comma part, giving "<base> type: start"
        // instead of "<base> type: start, msg".
        if (StringUtils.isEmpty(mMessage)) {
            return baseInfo + " type: " + mPairType;
        } else {
            return baseInfo + " type: " + mPairType + ", " + mMessage;
        }
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        /**
         * The pair type defaults to an empty string, which leaves "type: " with nothing after it
         * when unset.
         */
        private String pairType = "";
        private String message;

        public Builder() {
            super(LogType.TRACEPAIR);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setPairType(String pairType) {
            this.pairType = pairType;
            return getThis();
        }

        public Builder setMessage(String message) {
            this.message = message;
            return getThis();
        }

        @Override
        public BaseAppLog build() {
            return new TracePairLog(this);
        }
    }
}
