package my.com.dorrevia.common.component

/**
 * Presenter interface.
 *
 */
interface IPresenter : IPrototype
