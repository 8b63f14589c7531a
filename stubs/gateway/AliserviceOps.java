// Stand-in for the app's backend gateway: operations of the common services (remote config,
// identity verification).
package gateway;

import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The remote config (AMCS) the app refreshes at start: plain keys and sections, one version for the
 * whole set, raised on every change. A fetch that sends the current version gets the version alone.
 * <p>
 * Identity verification (the verify-identity SDK's calls): a verification is a verify id with its
 * steps (a product name, the data the product is shown, the answer it must send). The first step
 * is given at init; each request checks the step's answer: a pass moves to the next step (or
 * finishes as passed), a wrong answer leaves the step open with the attempts left, and the last
 * allowed wrong answer finishes it as not passed.
 */
public final class AliserviceOps implements Registry.Area {

    /** The published config set of one store. */
    public static final class Configs {
        /** Versions count up across every store of the process, as one server's would: a new store's set never takes a number an app already holds. */
        private static final AtomicLong VERSIONS = new AtomicLong();
        private final JSONObject configs = new JSONObject(true);
        private final JSONObject sections = new JSONObject(true);
        private long version = VERSIONS.incrementAndGet();

        public synchronized Configs put(String key, Object value) {
            configs.put(key, value);
            version = VERSIONS.incrementAndGet();
            return this;
        }

        public synchronized Configs remove(String key) {
            if (configs.remove(key) != null) {
                version = VERSIONS.incrementAndGet();
            }
            return this;
        }

        public synchronized Configs putSection(String section, JSONObject value) {
            sections.put(section, value);
            version = VERSIONS.incrementAndGet();
            return this;
        }

        public synchronized long version() {
            return version;
        }

        synchronized JSONObject reply(long knownVersion) {
            JSONObject reply = new JSONObject(true).fluentPut("version", version);
            if (knownVersion != version) {
                reply.put("configs", configs.clone());
                reply.put("sections", sections.clone());
            }
            return reply;
        }
    }

    /** One step of a verification: the product that runs it, its data, and the answer it must send. */
    public static final class Step {
        final String module;
        final JSONObject data;
        final JSONObject answer;

        public Step(String module, JSONObject data, JSONObject answer) {
            this.module = module;
            this.data = data == null ? new JSONObject() : data;
            this.answer = answer == null ? new JSONObject() : answer;
        }
    }

    /** A verification in progress. */
    public static final class Verification {
        final String verifyId;
        final List<Step> steps;
        final int maxAttempts;
        int current;
        int attemptsLeft;
        boolean finished;
        boolean passed;

        Verification(String verifyId, List<Step> steps, int maxAttempts) {
            this.verifyId = verifyId;
            this.steps = new ArrayList<>(steps);
            this.maxAttempts = maxAttempts;
            this.attemptsLeft = maxAttempts;
        }

        public synchronized boolean finished() {
            return finished;
        }

        public synchronized boolean passed() {
            return passed;
        }
    }

    /** The verifications of one store, by verify id. */
    public static final class Verifications {
        private final Map<String, Verification> byId = new HashMap<>();

        public synchronized Verification create(String verifyId, int maxAttempts, List<Step> steps) {
            Verification verification = new Verification(verifyId, steps, maxAttempts);
            byId.put(verifyId, verification);
            return verification;
        }

        synchronized Verification get(String verifyId) {
            return byId.get(verifyId);
        }
    }

    private static final Map<Store, Configs> CONFIGS = new WeakHashMap<>();
    private static final Map<Store, Verifications> VERIFICATIONS = new WeakHashMap<>();

    public static synchronized Verifications verifications(Store store) {
        return VERIFICATIONS.computeIfAbsent(store, s -> new Verifications());
    }

    public static synchronized Configs configs(Store store) {
        return CONFIGS.computeIfAbsent(store, s -> new Configs());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("amcs.config.fetch", AliserviceOps::configFetch)
                .rpc("mobileic.verify.init", call -> verifyInit(call, call.str("verifyId")))
                .rpc("mobileic.manage.init", call -> verifyInit(call, call.str("transactionId")))
                .rpc("mobileic.verify.request", AliserviceOps::verifyRequest)
                .rpc("mobileic.verify.resend", AliserviceOps::verifyResend);
    }

    static JSONObject configFetch(Call call) {
        long known = call.params().getLongValue("version");
        return configs(call.store()).reply(known);
    }

    /** The reply that names the current step of an open verification. */
    private static JSONObject stepReply(Verification v) {
        Step step = v.steps.get(v.current);
        return new JSONObject(true).fluentPut("success", true).fluentPut("verifyId", v.verifyId)
                .fluentPut("finish", false).fluentPut("verifySuccess", false)
                .fluentPut("nextStep", step.module).fluentPut("data", step.data.toJSONString());
    }

    private static JSONObject finishedReply(Verification v, String verifyCode) {
        return new JSONObject(true).fluentPut("success", true).fluentPut("verifyId", v.verifyId)
                .fluentPut("finish", true).fluentPut("verifySuccess", v.passed)
                .fluentPut("verifyCode", verifyCode);
    }

    static JSONObject verifyInit(Call call, String verifyId) {
        Verification v = verifications(call.store()).get(verifyId);
        if (v == null) {
            return new JSONObject(true).fluentPut("success", true).fluentPut("verifyId", verifyId)
                    .fluentPut("finish", true).fluentPut("verifySuccess", false)
                    .fluentPut("verifyCode", "VERIFY_ID_INVALID")
                    .fluentPut("verifyMessage", "The verification is not valid.");
        }
        synchronized (v) {
            if (v.finished || v.steps.isEmpty()) {
                v.finished = true;
                return finishedReply(v, "VERIFY_FINISHED");
            }
            // the step is open (an OTP step's code has gone out), as a resend reports it
            return stepReply(v).fluentPut("verifyCode", "SUCCESS");
        }
    }

    static JSONObject verifyRequest(Call call) {
        Verification v = verifications(call.store()).get(call.str("verifyId"));
        if (v == null) {
            return verifyInit(call, call.str("verifyId"));
        }
        synchronized (v) {
            if (v.finished) {
                return finishedReply(v, "VERIFY_FINISHED");
            }
            Step step = v.steps.get(v.current);
            if (!step.module.equals(call.str("module"))) {
                return stepReply(v).fluentPut("verifyCode", "STEP_MISMATCH");
            }
            JSONObject sent;
            try {
                sent = JSONObject.parseObject(call.str("data"));
            } catch (RuntimeException e) {
                sent = null;
            }
            boolean right = sent != null;
            for (String key : step.answer.keySet()) {
                if (key.equals("totpSecret")) {
                    // a linked device's secure-tap code: the secret shared at linking, over the
                    // step's key phrase (else the verify id), this 30-second step or one either side
                    String phrase = step.data.containsKey("keyPhrase") ? step.data.getString("keyPhrase") : v.verifyId;
                    right &= sent != null && secureTapMatches(step.answer.getString(key), phrase, sent.getString("otp"));
                    continue;
                }
                right &= sent != null && String.valueOf(step.answer.get(key)).equals(sent.getString(key));
            }
            if (right) {
                v.current++;
                v.attemptsLeft = v.maxAttempts;
                if (v.current >= v.steps.size()) {
                    v.finished = true;
                    v.passed = true;
                    return finishedReply(v, "SUCCESS");
                }
                return stepReply(v).fluentPut("verifySuccess", true).fluentPut("verifyCode", "SUCCESS");
            }
            v.attemptsLeft--;
            if (v.attemptsLeft <= 0) {
                v.finished = true;
                return finishedReply(v, "RETRY_LIMIT_EXCEEDED")
                        .fluentPut("verifyMessage", "Too many wrong attempts.");
            }
            return stepReply(v).fluentPut("verifyCode", "VERIFY_ERROR_MSG_" + v.attemptsLeft)
                    .fluentPut("verifyMessage", "Wrong answer, " + v.attemptsLeft + " attempts left.");
        }
    }

    static boolean secureTapMatches(String secret, String keyPhrase, String otp) {
        long now = System.currentTimeMillis() / 30_000L;
        for (long step = now - 1; step <= now + 1; step++) {
            if (secureTapCode(secret, keyPhrase, step).equals(otp)) {
                return true;
            }
        }
        return false;
    }

    /** HMAC-SHA512 over the key phrase (zero-padded in front to 20 bytes) and the 8-byte step, six digits. */
    static String secureTapCode(String secret, String keyPhrase, long step) {
        try {
            byte[] phrase = padded(keyPhrase.getBytes(StandardCharsets.UTF_8));
            byte[] text = ByteBuffer.allocate(phrase.length + 8).put(phrase).putLong(step).array();
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(padded(secret.getBytes(StandardCharsets.UTF_8)), "RAW"));
            byte[] hash = mac.doFinal(text);
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] padded(byte[] bytes) {
        return bytes.length >= 20 ? bytes : ByteBuffer.allocate(20).position(20 - bytes.length).put(bytes).array();
    }

    static JSONObject verifyResend(Call call) {
        Verification v = verifications(call.store()).get(call.str("verifyId"));
        if (v == null) {
            return verifyInit(call, call.str("verifyId"));
        }
        synchronized (v) {
            if (v.finished) {
                return finishedReply(v, "VERIFY_FINISHED");
            }
            return stepReply(v).fluentPut("verifyCode", "SUCCESS");
        }
    }
}
