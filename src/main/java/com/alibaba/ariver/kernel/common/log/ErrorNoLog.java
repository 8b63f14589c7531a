/*
 * Formats a LogType.ErrorNo log line from four strings set through the fluent Builder: a runtime
 * category, an error type, an error number and a description.
 */
package com.alibaba.ariver.kernel.common.log;

public class ErrorNoLog extends BaseAppLog {
    private String mRuntimeCate;

    private String mErrorType;

    private String mErrorNo;

    private String mDesc;

    private ErrorNoLog(Builder builder) {
        super(builder);
        mRuntimeCate = builder.runtimeCate;
        mErrorType = builder.errorType;
        mErrorNo = builder.errorNo;
        mDesc = builder.desc;
    }

    @Override
    public String toString() {
        // The number follows "errorCode/" and the other three follow "errorDesc/", joined by
        // colons. For example number "01ab003", category "01", type "network" and desc "timeout"
        // give "<base> errorCode/01ab003 errorDesc/01:network:timeout". Builder fields have no
        // defaults, so unset ones print as null.
        return baseInfo() + " errorCode/" + mErrorNo + " errorDesc/" + mRuntimeCate + ":" + mErrorType + ":" + mDesc;
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        private String runtimeCate;
        private String errorType;
        private String errorNo;
        private String desc;

        public Builder() {
            super(LogType.ErrorNo);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setRuntimeCate(String cate) {
            this.runtimeCate = cate;
            return getThis();
        }

        public Builder setErrorType(String type) {
            this.errorType = type;
            return getThis();
        }

        public Builder setErrorNo(String errorNo) {
            this.errorNo = errorNo;
            return getThis();
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return getThis();
        }

        /**
         * Each build call creates a new log from the builder's current values.
         */
        @Override
        public BaseAppLog build() {
            return new ErrorNoLog(this);
        }
    }
}
