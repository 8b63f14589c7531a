// Stand-in for the Ariver engine's app-log base (engine class, not in the tree); only the members
// its log classes (CustomLog, AppxLog, ErrorNoLog, ...) use.
package com.alibaba.ariver.kernel.common.log;

public abstract class BaseAppLog {
    private final LogType mLogType;
    private final String mParentId;
    private final String mGroupId;
    private final String mState;

    protected BaseAppLog(Builder<?> builder) {
        mLogType = builder.logType;
        mParentId = builder.parentId;
        mGroupId = builder.groupId;
        mState = builder.state;
    }

    public String getBizType() {
        return "Ariver";
    }

    public LogType getLogType() {
        return mLogType;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getState() {
        return mState;
    }

    protected String baseInfo() {
        return getBizType() + ", " + mLogType.getTypeSting() + ", " + mParentId + ", " + mGroupId + ", " + mState + ",";
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final LogType logType;
        private String parentId;
        private String groupId;
        private String state;

        protected Builder(LogType logType) {
            this.logType = logType;
        }

        protected abstract T getThis();

        public abstract BaseAppLog build();

        public T setParentId(String parentId) {
            this.parentId = parentId;
            return getThis();
        }

        public T setGroupId(String groupId) {
            this.groupId = groupId;
            return getThis();
        }

        public T setState(String state) {
            this.state = state;
            return getThis();
        }
    }
}
