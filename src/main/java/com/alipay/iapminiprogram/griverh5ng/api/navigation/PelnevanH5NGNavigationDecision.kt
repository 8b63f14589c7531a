/*
 * Defines the two navigation outcomes, allow and cancel, as subclasses of one open state type. The
 * outer class has a private constructor and only groups these types and their factories.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

class PelnevanH5NGNavigationDecision private constructor() {
    open class PelnevanH5NGNavigationDecisionState(){}
    class PelnevanH5NGNavigationDecisionStateSuccess(): PelnevanH5NGNavigationDecisionState()
    class PelnevanH5NGNavigationDecisionStateCancel(): PelnevanH5NGNavigationDecisionState()

    companion object {
        fun allow(): PelnevanH5NGNavigationDecisionStateSuccess = PelnevanH5NGNavigationDecisionStateSuccess()
        fun cancel(): PelnevanH5NGNavigationDecisionStateCancel = PelnevanH5NGNavigationDecisionStateCancel()
    }
}
