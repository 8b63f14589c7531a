/*
 * Serializable container for message push entries, a JM status block, a device token and a module
 * permissions string. MessageInfo holds one pushed message with its type, title, text, add time
 * and an int valid flag. JM holds a success flag, a message and a body string. The outer class
 * exposes its fields only through accessors.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

public class MasInfo implements Serializable{

    /**
     * The same value is used in all three classes. Java checks it per class, so the repeat causes
     * no clash, but changing any one stops earlier serialized forms of that class from reading
     * back.
     */
    public static final long serialVersionUID = 2362680160707686397L;

    /**
     * Assigned by reference in setMessagePush. Serializing MasInfo needs both the list and its
     * MessageInfo elements to be serializable.
     */
    private List<MessageInfo> messagePush;
    private JM jm;
    private String deviceToken;
    /**
     * Stored as one string, with no parsing here.
     */
    private String modulePermissions;

    public List<MessageInfo> getMessagePush() {
        return messagePush;
    }

    public JM getJm() {
        return jm;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setMessagePush(List<MessageInfo> messagePush) {
        this.messagePush = messagePush;
    }

    public void setJm(JM jm) {
        this.jm = jm;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getModulePermissions() {
        return modulePermissions;
    }
    public void setModulePermissions(String permissions) {
        this.modulePermissions = permissions;
    }

    public static class MessageInfo implements Serializable {
        public static final long serialVersionUID = 2362680160707686397L;

        private String loginId;
        private int msgType;
        private String msgTitle;
        private String messages;
        private String addDataTime;
        /**
         * valid is an int, not a boolean, and like msgType it defaults to 0 when unset.
         */
        private int valid;

        public String getLoginId() {
            return loginId;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMessages() {
            return messages;
        }

        public String getAddDataTime() {
            return addDataTime;
        }

        public int getValid() {
            return valid;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setAddDataTime(String addDataTime) {
            this.addDataTime = addDataTime;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }
    }

    public static class JM implements Serializable {
        public static final long serialVersionUID = 2362680160707686397L;
        /**
         * flag : true
         * msg : Service operation success
         * bodys :
         */

        private boolean flag;
        private String msg;
        /**
         * bodys is kept as raw text, separate from flag and msg, with no parsing here.
         */
        private String bodys;

        public boolean isFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }

        public String getBodys() {
            return bodys;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setBodys(String bodys) {
            this.bodys = bodys;
        }
    }
}
