/*
 * Subclasses the f2fpay switch-off request and adds no members or overrides.
 */
package my.com.dorrevia.payment.gn

import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOffRequest

class GNSwitchOffRequest : F2fpaySwitchOffRequest() {
}
