/*
 * Serializable holder for a list of wish words and a page background configuration, both nullable.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

import java.io.Serializable

import my.com.dorrevia.ewallet.model.TransferPageBgBean

class TransferContactCnyInfo:Serializable {
    var wishWords:List<String>? = null
    var bgImageConfig:TransferPageBgBean? = null
}
