/*
 * Wraps a single MemberCheckAble with accessors and a toString that embeds that value's own text.
 */
package model;

import androidx.annotation.NonNull;

import my.com.dorrevia.member.MemberCheckAble;

public class HomeNotificationPayload {
    private MemberCheckAble memberCheckAble;

    public MemberCheckAble getMemberCheckAble() {
        return memberCheckAble;
    }

    public void setMemberCheckAble(MemberCheckAble memberCheckAble) {
        this.memberCheckAble = memberCheckAble;
    }

    /**
     * Can be marked NonNull because concatenation always yields a string, printing "null" when
     * memberCheckAble is unset.
     */
    @Override
    @NonNull
    public String toString() {
        return "NotificationBean{" +
                "memberCheckAble=" + memberCheckAble +
                '}';
    }
}
