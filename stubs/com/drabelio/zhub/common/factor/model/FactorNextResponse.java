// Stand-in for the e-KYC hub SDK's reply of its factor gateway call (com.drabelio.zhub.factor.next);
// the SDK can't be had and nothing in the app reads one.
package com.drabelio.zhub.common.factor.model;

public class FactorNextResponse {
}
