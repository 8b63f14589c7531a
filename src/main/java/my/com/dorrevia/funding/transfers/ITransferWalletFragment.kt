/*
 * Extends the sub-page contract with a mutable canLoad flag that implementers must hold.
 */
package my.com.dorrevia.funding.transfers

interface ITransferWalletFragment : ITransferSubFragment {
    var canLoad: Boolean
}
