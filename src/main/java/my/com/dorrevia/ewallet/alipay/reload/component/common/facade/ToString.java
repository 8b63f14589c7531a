/*
 * Empty base class, so subclasses inherit only Object's toString through it.
 */
package my.com.dorrevia.ewallet.alipay.reload.component.common.facade;

public class ToString {
}
