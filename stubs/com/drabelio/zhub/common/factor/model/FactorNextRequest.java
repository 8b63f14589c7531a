// Stand-in for the e-KYC hub SDK's request of its factor gateway call (com.drabelio.zhub.factor.next);
// the SDK can't be had and nothing in the app fills one.
package com.drabelio.zhub.common.factor.model;

public class FactorNextRequest {
}
