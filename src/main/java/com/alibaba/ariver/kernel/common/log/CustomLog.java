/*
 * Formats a LogType.CUSTOM log line from a log id and a message, both set through the fluent
 * Builder.
 */
package com.alibaba.ariver.kernel.common.log;

public class CustomLog extends BaseAppLog {
    private String mLogId;
    private String mMessage;

    private CustomLog(Builder builder){
        super(builder);
        mLogId = builder.logId;
        mMessage = builder.message;
    }

    @Override
    public String toString(){
        // Builds the line by hand instead of from baseInfo, joining business type, log type
        // string, parent id, log id and message with ", ". Unlike CaprLog's builder fields, these
        // have no defaults, so an unset id or message prints as null.
        return getBizType() + ", " + getLogType().getTypeSting()
                + ", " + getParentId()+ ", " + mLogId + ", " + mMessage;
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        private String logId;
        private String message;

        public Builder() {
            super(LogType.CUSTOM);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setLogId(String logId) {
            this.logId = logId;
            return getThis();
        }

        public Builder setMessage(String message) {
            this.message = message;
            return getThis();
        }

        @Override
        public BaseAppLog build() {
            return new CustomLog(this);
        }
    }
}
