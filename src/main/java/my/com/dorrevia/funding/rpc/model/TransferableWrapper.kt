/*
 * Serializable pair of nullable MoneyView amounts, T and SUB_FP, both set through the constructor.
 */
package my.com.dorrevia.funding.rpc.model

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

class TransferableWrapper(var T: MoneyView?, var SUB_FP: MoneyView?) : Serializable
