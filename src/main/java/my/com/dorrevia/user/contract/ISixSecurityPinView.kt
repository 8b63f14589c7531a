/*
 * Marker view type; it adds no methods to IBase.View.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface ISixSecurityPinView : IBase.View
