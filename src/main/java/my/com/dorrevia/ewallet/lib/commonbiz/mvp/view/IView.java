/*
 * Empty marker interface that view types in this layer can implement.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.mvp.view;

public interface IView {
}
