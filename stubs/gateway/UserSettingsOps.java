// Stand-in for the app's backend gateway: the user's notification preferences (user/rpc/NotificationPreferenceTask), email verification (user/rpc/EmailVerificationTask), profile save (user/rpc/UpdateInfoTask.updateProfileV3) and kept profile entries such as the preferred language (common/multilingual/rpc/LanguageTask.languageUpdate).
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: NotificationPreference (id, priority, title, parentId,
 * enable), NotificationPreferenceSaveRequest.selections (a JSON list of Selection: id, enable),
 * SendEmailVerificationRequest (scene, email) and EmailStateResult (email, emailAvailable,
 * emailVerificationStatus). A category the user never switched is on. A verification email
 * carries a link; the address counts as verified once its link is opened.
 */
public final class UserSettingsOps implements Registry.Area {

    /** One notification category the server offers; a child names its group in parentId. */
    private static final class Category {
        final String id;
        final String parentId;
        final String priority;
        final String title;

        Category(String id, String parentId, String priority, String title) {
            this.id = id;
            this.parentId = parentId;
            this.priority = priority;
            this.title = title;
        }
    }

    private static final Map<Store, List<Category>> CATEGORIES = new WeakHashMap<>();
    /** Per store: "userId/categoryId" -> the user's choice. */
    private static final Map<Store, Map<String, Boolean>> CHOICES = new WeakHashMap<>();
    /** Per store: the addresses a verification link was sent to, and those whose link was opened. */
    private static final Map<Store, Set<String>> LINKS_SENT = new WeakHashMap<>();
    private static final Map<Store, Set<String>> VERIFIED = new WeakHashMap<>();
    /** Per store: "userId/category/profileKey" -> the profile entry's document. */
    private static final Map<Store, Map<String, String>> PROFILE_DOCS = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.notification.preference.query", UserSettingsOps::queryPreferences)
                .rpc("ap.tngdwallet.notification.preference.save", UserSettingsOps::savePreferences)
                .opmp("com.abl.wallet.customer.email.verification.request", UserSettingsOps::sendVerification)
                .opmp("com.abl.wallet.customer.email.verification.status.enquiry", UserSettingsOps::verificationStatus)
                .opmp("com.abl.wallet.customer.updateinfo.three", UserSettingsOps::updateProfile)
                .rpc("ap.tngdwallet.userprofile.manage", UserSettingsOps::manageProfile);
    }

    /** The server offers a notification category (parentId null for a group). */
    public static synchronized void offerCategory(Store store, String id, String parentId, int priority, String title) {
        CATEGORIES.computeIfAbsent(store, s -> new ArrayList<>())
                .add(new Category(id, parentId, String.valueOf(priority), title));
    }

    /** The user opens the link of the verification email sent to this address; false if none was sent. */
    public static synchronized boolean openVerificationLink(Store store, String email) {
        if (!LINKS_SENT.getOrDefault(store, new HashSet<>()).remove(email)) {
            return false;
        }
        VERIFIED.computeIfAbsent(store, s -> new HashSet<>()).add(email);
        return true;
    }

    /** Whether the user opened the verification link sent to their current address. */
    static synchronized boolean emailVerified(Store store, Store.User user) {
        return VERIFIED.getOrDefault(store, new HashSet<>()).contains(user.email);
    }

    private static JSONArray preferences(Store store, Store.User user) {
        Map<String, Boolean> choices = CHOICES.getOrDefault(store, new HashMap<>());
        JSONArray list = new JSONArray();
        for (Category category : CATEGORIES.getOrDefault(store, new ArrayList<>())) {
            list.add(new JSONObject(true)
                    .fluentPut("id", category.id)
                    .fluentPut("parentId", category.parentId)
                    .fluentPut("priority", category.priority)
                    .fluentPut("title", category.title)
                    .fluentPut("enable", choices.getOrDefault(user.userId + "/" + category.id, true)));
        }
        return list;
    }

    static synchronized JSONObject queryPreferences(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("notificationPreferenceList", preferences(call.store(), user));
    }

    /** Applies the selections of categories the server offers; an unknown id refuses the whole save. */
    static synchronized JSONObject savePreferences(Call call) {
        Store.User user = call.requireUser();
        JSONArray selections = JSON.parseArray(call.str("selections").isEmpty() ? "[]" : call.str("selections"));
        Set<String> offered = new HashSet<>();
        for (Category category : CATEGORIES.getOrDefault(call.store(), new ArrayList<>())) {
            offered.add(category.id);
        }
        for (int i = 0; i < selections.size(); i++) {
            if (!offered.contains(selections.getJSONObject(i).getString("id"))) {
                return Call.fail("PARAM_ILLEGAL", "Unknown notification category.");
            }
        }
        Map<String, Boolean> choices = CHOICES.computeIfAbsent(call.store(), s -> new HashMap<>());
        for (int i = 0; i < selections.size(); i++) {
            JSONObject selection = selections.getJSONObject(i);
            choices.put(user.userId + "/" + selection.getString("id"), selection.getBooleanValue("enable"));
        }
        return Call.ok().fluentPut("notificationPreferenceList", preferences(call.store(), user));
    }

    /** Sends the verification email to the user's own address. */
    static synchronized JSONObject sendVerification(Call call) {
        Store.User user = call.requireUser();
        if (user.email.isEmpty() || !user.email.equalsIgnoreCase(call.str("email"))) {
            return Call.ablFail("E1", "This is not the email address of your account.");
        }
        if (VERIFIED.getOrDefault(call.store(), new HashSet<>()).contains(user.email)) {
            return Call.ablFail("E2", "Your email address is already verified.");
        }
        LINKS_SENT.computeIfAbsent(call.store(), s -> new HashSet<>()).add(user.email);
        return Call.abl();
    }

    /**
     * The profile page's save (UpdateProfileRequest): a new email address becomes the account's and
     * is sent a verification link (emailVerificationSent); occupation and nature of business become
     * the user's CDD details. What the page leaves out stays as it is.
     */
    static synchronized JSONObject updateProfile(Call call) {
        Store.User user = call.requireUser();
        String email = call.str("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Call.ablFail("E3", "Please enter a valid email address.");
        }
        boolean sent = !email.isEmpty() && !email.equalsIgnoreCase(user.email);
        if (sent) {
            user.email = email;
            LINKS_SENT.computeIfAbsent(call.store(), s -> new HashSet<>()).add(email);
        }
        if (!call.str("occupationType").isEmpty()) {
            user.occupationType = call.str("occupationType");
        }
        if (!call.str("natureOfBusiness").isEmpty()) {
            user.natureOfBusiness = call.str("natureOfBusiness");
        }
        return Call.abl().fluentPut("emailVerificationSent", sent);
    }

    /** The account's address and whether it is verified, pending (a link was sent) or not. */
    static synchronized JSONObject verificationStatus(Call call) {
        Store.User user = call.requireUser();
        String status = VERIFIED.getOrDefault(call.store(), new HashSet<>()).contains(user.email) ? "VERIFIED"
                : LINKS_SENT.getOrDefault(call.store(), new HashSet<>()).contains(user.email) ? "PENDING" : "UNVERIFIED";
        return Call.abl()
                .fluentPut("email", user.email)
                .fluentPut("emailAvailable", !user.email.isEmpty())
                .fluentPut("emailVerificationStatus", user.email.isEmpty() ? "UNVERIFIED" : status);
    }

    /** The document the user keeps under a profile entry (LanguageUpdateRequest's category and key), or null. */
    public static synchronized String profileDoc(Store store, String userId, String category, String profileKey) {
        return PROFILE_DOCS.getOrDefault(store, new HashMap<>()).get(userId + "/" + category + "/" + profileKey);
    }

    /** Keeps the user's profile entry (LanguageUpdateRequest: category, profileKey, profileDoc); a missing key or document is refused. */
    static synchronized JSONObject manageProfile(Call call) {
        Store.User user = call.requireUser();
        if (call.str("profileKey").isEmpty() || call.str("profileDoc").isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "profileKey and profileDoc are required.");
        }
        PROFILE_DOCS.computeIfAbsent(call.store(), s -> new HashMap<>())
                .put(user.userId + "/" + call.str("category") + "/" + call.str("profileKey"), call.str("profileDoc"));
        return Call.ok().fluentPut("success", true);
    }
}
