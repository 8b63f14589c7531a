// Stand-in for the app's backend gateway: face login (user/rpc/DrabelioConnectTask auto enrol), made from the 2D face the user verified earlier.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Field names follow the app's DrabelioConnectAutoEnrollRequest (accountNo, loginId, face2dStatus)
 * and DrabelioConnectAutoEnrollResult (ME001076: no 2D face to turn into face login, the 3D capture
 * is needed). A test records a user's verified 2D face with {@link #verified2dFace}; auto enrolment
 * turns it into face login for a user with e-KYC.
 */
public final class UserFaceOps implements Registry.Area {

    private static final Map<Store, Set<String>> FACES_2D = new WeakHashMap<>();
    private static final Map<Store, Set<String>> FACE_LOGIN = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.drabelio.connect.auto.enroll", UserFaceOps::autoEnroll);
    }

    /** The user's face was verified in 2D earlier (e.g. at e-KYC). */
    public static synchronized void verified2dFace(Store store, Store.User user) {
        FACES_2D.computeIfAbsent(store, s -> new HashSet<>()).add(user.userId);
    }

    /** Whether the user has face login. */
    public static synchronized boolean faceLogin(Store store, Store.User user) {
        return FACE_LOGIN.getOrDefault(store, new HashSet<>()).contains(user.userId);
    }

    static synchronized JSONObject autoEnroll(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("accountNo"))) {
            return Call.fail("PARAM_ILLEGAL", "Not the signed-in account.");
        }
        if (!user.ekyc || !FACES_2D.getOrDefault(call.store(), new HashSet<>()).contains(user.userId)) {
            return Call.fail("ME001076", "Face verification is needed first.");
        }
        FACE_LOGIN.computeIfAbsent(call.store(), s -> new HashSet<>()).add(user.userId);
        return Call.ok();
    }
}
