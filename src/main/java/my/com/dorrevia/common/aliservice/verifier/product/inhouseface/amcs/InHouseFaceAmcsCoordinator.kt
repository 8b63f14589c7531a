package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs

/**
 * Phase 2 is checked first and short-circuits, so the Phase 3 switch is read only when Phase 2
 * says no.
 */
internal object InHouseFaceAmcsCoordinator {

    /**
     * Check if InHouse Face Capture is enabled for the given scene type
     * in either the Phase 2 or the Phase 3 AMCS center
     */
    fun isInHouseFaceEnabled(sceneType: String?): Boolean {
        // The two phases hold disjoint scene lists, so at most one of them can match a given scene
        // type.
        return InHouseFacePhase2SceneSpecificAmcsCenter.isInHouseFaceEnabled(sceneType) ||
            InHouseFacePhase3SceneSpecificAmcsCenter.isInHouseFaceEnabled(sceneType)
    }
}
