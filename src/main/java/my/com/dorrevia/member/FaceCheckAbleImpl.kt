/*
 * Feeds a fixed, default-null face status to FaceCheckAble's checks.
 */
package my.com.dorrevia.member

class FaceCheckAbleImpl(private val face: String? = null) : FaceCheckAble {

    override val faceStatus: String?
        get() {
            return face
        }
}
