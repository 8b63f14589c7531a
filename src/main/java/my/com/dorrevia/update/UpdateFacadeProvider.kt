/*
 * Cannot be instantiated; returns the same shared facade as IUpdateFacade.getInstance.
 */
package my.com.dorrevia.update

import kotlin.jvm.JvmStatic

class UpdateFacadeProvider private constructor() {

    companion object {

        @JvmStatic
        fun getFacade(): IUpdateFacade {
            return IUpdateFacade.getInstance()
        }
    }
}
