/*
 * Runs timed self-tests of the applet's key operations and returns the outcome as JSON in the
 * response message. The request's origin string picks the suites: each of AES, RSA and ECC that it
 * contains runs, in that fixed order. Every suite works on one shared test alias: it deletes any
 * leftover key, generates a fresh one, exercises it and deletes it again, so suites never see each
 * other's keys. beforeExecute clears the flow tracer, fills it from the request and records the
 * start time. afterExecute reports the time elapsed since then and uploads the trace, so it
 * depends on beforeExecute having run first.
 */
package com.zenletra.kmfp.finger;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.engine.BaseTask;
import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.framework.trace.FlowTracer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KMasterDetectTask extends BaseTask<BaseRequest, BaseResponse> {

    @Keep
    class TestResult {
        String keyType;
        String opName;
        int result;
        long timecost;

        public TestResult() {
        }

        public String getKeyType() {
            return keyType;
        }

        public String getOpName() {
            return opName;
        }

        public int getResult() {
            return result;
        }

        public long getTimecost() {
            return timecost;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setTimecost(long timecost) {
            this.timecost = timecost;
        }

        public TestResult(int type, String operate, int result, long timecost) {
            this.keyType = getKeyNameByType(type);
            this.opName = operate;
            this.result = result;
            this.timecost = timecost;
        }

        /**
         * 1, 2 and 3 match TYPE_ECC, TYPE_RSA and TYPE_AES in KeyMasterInfo; any other value gives
         * UNKNOWN.
         */
        String getKeyNameByType(int keyType) {
            switch (keyType) {
                case 3:
                    return "AES";
                case 1:
                    return "ECC";
                case 2:
                    return "RSA";
            }
            return "UNKNOWN";
        }
    }

    public void setApplet(IApplet applet) {
        this.applet = applet;
    }

    private IApplet applet;
    private String bizName = "detect";
    private long startTime; // 流程开始时间
    public static final String SUCCESS = "success";
    private static final String AES_KEY_ALIAS = "test_alipay.km.aeskey";
    private static final String TEST_KEY_ALIAS = "test_km_test_key";
    private static final String DUMMY_DATA = "lzlksdjfsdklfjsdljfkldsjfldsjfsdlfjsdljfdslfjdslfjdskfdsflkjdslf";

    private static final String OP_GENERATE = "GEN";
    private static final String OP_ENCRYPT = "ENC";
    private static final String OP_DECRYPT = "DEC";
    private static final String OP_SIGN = "SIGN";
    private static final String OP_VERIFY = "VERIFY";

    private void deleteTestKey() {
        if (applet.isKeyContains(TEST_KEY_ALIAS, bizName)) {
            applet.deleteKeyPair(TEST_KEY_ALIAS, bizName);
        }
    }

    /**
     * Encrypts a fixed plaintext, then decrypts the result, timing each call separately.
     * Encryption passes when it returns non-null bytes. Decryption passes only when its output
     * equals the original bytes exactly, so what is checked is a full round trip through the key.
     */
    private List<TestResult> runEncryptTest(int keyType) {
        ArrayList<TestResult> result = new ArrayList<>();
        byte[] plainData = "test".getBytes();

        long start = System.currentTimeMillis();
        byte[] data = applet.encrypt(keyType, TEST_KEY_ALIAS, bizName, plainData);
        long timecost = System.currentTimeMillis() - start;
        TestResult test = new TestResult(keyType, OP_ENCRYPT, data != null ? 1 : 0, timecost);
        result.add(test);

        long start2 = System.currentTimeMillis();
        byte[] decryptData = applet.decrypt(keyType, TEST_KEY_ALIAS, bizName, data);
        timecost = System.currentTimeMillis() - start2;
        test = new TestResult(keyType, OP_DECRYPT, Arrays.equals(decryptData, plainData) ? 1 : 0,
            timecost);
        result.add(test);

        return result;
    }

    /**
     * The key is generated under the shared test alias, so callers delete any existing key first;
     * the boolean outcome becomes 1 or 0.
     */
    private TestResult runGenerateTest(int keyType) {
        long start = System.currentTimeMillis();
        boolean res = applet.generateKeyPair(keyType, TEST_KEY_ALIAS, bizName, "challenge".getBytes(), false);
        long timecost = System.currentTimeMillis() - start;
        return new TestResult(keyType, OP_GENERATE, res ? 1 : 0, timecost);
    }

    /**
     * Signs the fixed text, then verifies that signature with the same key. The sign timing
     * includes initSignature. Verification calls initSignature again and passes only when verify
     * returns true.
     */
    private List<TestResult> runSignTest(int keyType) {
        ArrayList<TestResult> result = new ArrayList<>();
        byte[] plainData = "test".getBytes();

        long start = System.currentTimeMillis();
        applet.initSignature(keyType, TEST_KEY_ALIAS, bizName);
        byte[] data = applet.sign(plainData);
        long timecost = System.currentTimeMillis() - start;
        TestResult test = new TestResult(keyType, OP_SIGN, data != null ? 1 : 0, timecost);
        result.add(test);

        long start2 = System.currentTimeMillis();
        applet.initSignature(keyType, TEST_KEY_ALIAS, bizName);
        boolean res = applet.verify(keyType, plainData, data, TEST_KEY_ALIAS, bizName);
        timecost = System.currentTimeMillis() - start2;
        test = new TestResult(keyType, OP_VERIFY, res ? 1 : 0,
            timecost);
        result.add(test);

        return result;
    }

    /**
     * Matching uses contains, so an origin such as "ECC,AES" runs both suites, AES first. When no
     * suite ran, message stays unset, but callback is made either way.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void runAllTests() {
        ArrayList<TestResult> ret = new ArrayList<>();
        String type = request.origin;

        if (type.contains("AES")) {
            ret.addAll(runAesTests());
        }

        if (type.contains("RSA")) {
            ret.addAll(runRsaTests());
        }
        if (type.contains("ECC")) {
            ret.addAll(runEccTests());
        }
        BaseResponse response = new BaseResponse();
        if (ret.size() > 0) {
            response.message = JSON.toJSONString(ret);
        }
        callback(response);
    }

    private List<TestResult> runAesTests() {
        ArrayList<TestResult> result = new ArrayList<>();
        deleteTestKey();
        result.add(runGenerateTest(3));
        result.addAll(runEncryptTest(3));
        deleteTestKey();
        return result;
    }

    private List<TestResult> runEccTests() {
        ArrayList<TestResult> result = new ArrayList<>();
        deleteTestKey();
        result.add(runGenerateTest(1));
        result.addAll(runSignTest(1));
        deleteTestKey();
        return result;
    }

    /**
     * RSA is the only suite that runs both encryption and signing, giving five rows: GEN, ENC,
     * DEC, SIGN and VERIFY.
     */
    private List<TestResult> runRsaTests() {
        ArrayList<TestResult> result = new ArrayList<>();
        deleteTestKey();
        result.add(runGenerateTest(2));
        result.addAll(runEncryptTest(2));
        result.addAll(runSignTest(2));
        deleteTestKey();
        return result;
    }

    @Override
    public BaseResponse createEmptyResponse() {
        return new BaseResponse();
    }

    @Override
    public void execute() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            runAllTests();
        }
    }

    @Override
    protected int getResponseType() {
        return 0;
    }

    @Override
    protected void afterExecute() {
        super.afterExecute();

        long endTime = System.currentTimeMillis();
        FlowTracer tracer = FlowTracer.getInstance();
        // Elapsed milliseconds are cast to int before being recorded. Clearing after the upload
        // leaves the shared tracer empty for the next flow.
        tracer.setTotalTimeCost((int) (endTime - startTime));
        tracer.upload();
        tracer.clear();
    }

    @Override
    protected void beforeExecute() {
        super.beforeExecute();

        startTime = System.currentTimeMillis();
        FlowTracer tracer = FlowTracer.getInstance();
        // The tracer is a shared singleton, so it is cleared before the request's scene, session
        // id and mode are recorded.
        tracer.clear();
        tracer.setRequestType(request.scene);
        tracer.setVerifyId(request.sessionId);
        tracer.setProtocolType(request.mode);
    }
}
