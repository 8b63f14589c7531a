// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.member;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

/** A member-info answer: the info, and an error when the fetch failed. */
public class MemberInfoResult extends BaseResult {
    private final MemberInfo memberInfo;

    public MemberInfoResult(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public MemberInfo getMemberInfo() { return memberInfo; }
}
