/*
 * Builds the JSON request strings that the wallet sends to its backend. Each static method copies
 * its arguments into a fresh HashMap under fixed key names and serialises it, mostly with
 * JsonUtils.toJson and in a few cases with net.sf.json, fastjson or org.json. PINs and security
 * answers share one rule: when ConfigCenterUtils.isOpToMpaasSwitchV3On() is true they are sent as
 * given, otherwise they are RSA-encrypted with PIN_PUBLIC_KEY. A few methods wrap an already-built
 * string instead of starting from fields: sign, envelope, routing and message-header layers, and a
 * rewrite of a Base64 biz_content payload. The class holds no mutable state of its own, and
 * buildRiskControlJson is the one method that changes an object passed in.
 */
package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.ut.device.UTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.envinfo.EnvironmentManager;
import my.com.dorrevia.ewallet.api.net.JSONUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RSAUtils;
import my.com.dorrevia.ewallet.utils.rds.RDSUtils;

import net.sf.json.JSONObject;

import org.apache.commons.lang.RandomStringUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every member is static, so the builders are called without an instance. Each call allocates its
 * own map, and the only value shared between calls is the key constant.
 */
public class ApiService {

    // RSA public key used to encrypt PINs and security answers before they are sent
    private static final String PIN_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlQ6KV1ukKsaA+NLih0AV4+p6VO0xQgYcFdo40iTr2ZyZukKQVNQZ1fJnfx1ntNkNmwt7+TvInJpFDwR0av/B1q5hEENH6wJj5qYGoBmTuzAhdIMg4eGCc849S6h3UCwpi/wNVp39ikmrNdNgYhagdISCBK8m56Vu5aFIZLdtqmCXY5KICiMbX7u3/XNMK0ILa/CsvHquDPYAqor35/B32Tc7axopW7hQIuS2lwN3wXbI7E9sNRVxkdzJQrv5pmfO4Ua2JYz/pOV6hlHQo9RWsJeUuNB1jathXm/s6v0oZiZP5RFz9tQzjd2eqLJ4gPL/Z9WYLkhiaqpq8ZBfdd523wIDAQAB";

    /**
     * Returns Base64 text rather than plain JSON. A net.sf.json object with login_type fixed to
     * YAP and the two given ids is serialised and then encoded by Base64Utils, so the receiver
     * must decode it before parsing.
     */
    public static String encodeYapLogin(String loginId,String sessionId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("login_type","YAP");
        jsonObject.put("abl_login_id",loginId);
        jsonObject.put("abl_session_id",sessionId);
        String json = jsonObject.toString();
        LogUtils.info("加密前的字符串===");
        return Base64Utils.encode(json);
    }

    /**
     * Rewrites an existing request envelope. The outer JSON is read twice: once into a map that is
     * serialised again at the end, and once through org.json to pull out biz_content. That field
     * is Base64-decoded into an inner map, given sessionId, login_type and the PIN, then
     * serialised, encoded again and put back in place of the old biz_content next to a new
     * otherInfo string. Unlike the later PIN builders, the PIN here is always RSA-encrypted,
     * whatever the config switch says.
     */
    public static String buildEncryptedLoginRequest(String requestJson,String sessionId,String pin,String loginType
            ,String clientVersion,String businessScenario){
        HashMap<String, Object> map =null;
        HashMap<String,Object> innerMap=null;
        String json = null;
        try {
            map = JSONUtils.toHashMap(requestJson);
            org.json.JSONObject jsonObject = new org.json.JSONObject(requestJson);
            // org.json's optString gives an empty string instead of throwing when biz_content is
            // absent, so a missing field reaches the decoder as empty text rather than as an
            // exception here.
            String bizContent = jsonObject.optString("biz_content");
            String content = Base64Utils.decode(bizContent);
            innerMap = JSONUtils.toHashMap(content);
            innerMap.put("sessionId",sessionId);
            innerMap.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
            innerMap.put("login_type",loginType);
            // json first holds the inner payload and is reused below for the final outer string;
            // the inner text survives only in its Base64-encoded form.
            json = JSONObject.fromObject(innerMap).toString();
            LogUtils.info("加密前的字符串===");
            // otherInfo is stored as a JSON string value, not a nested object, because
            // buildClientVersionJson returns text.
            String otherInfo = buildClientVersionJson(clientVersion,businessScenario);
            map.put("otherInfo",otherInfo);
            // Putting under the same biz_content key replaces the original payload while every
            // other field of the outer map is carried over unchanged.
            map.put("biz_content",Base64Utils.encode(json));
            json = JSONObject.fromObject(map).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }



    /**
     * Collects the values that are signed. buildFirstLayerJson emits these same five keys and adds
     * sign, so the two methods describe one envelope with and without its signature.
     */
    public static String buildSignJson(String appId, String data, String timestamp,String appVersion) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("data", data);
        map.put("timestamp", timestamp);
        // OS_Version joins the device model and the SDK level with no separator. A model "Pixel 6"
        // on SDK 33 yields "Pixel 633". Both layer methods read it at call time the same way.
        map.put("OS_Version", android.os.Build.MODEL + android.os.Build.VERSION.SDK_INT);
        map.put("appVersion", appVersion);
        String json = JsonUtils.toJson(map);
        LogUtils.info("验签的字符串===" + json);
        return json;
    }


    /**
     * Wraps a payload string and its signature in the outer envelope. data stays a string value,
     * so the payload travels as JSON-encoded text inside this JSON.
     */
    public static String buildFirstLayerJson(String appId, String data, String timestamp, String sign,String appVersion){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("data", data);
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        map.put("OS_Version", android.os.Build.MODEL + android.os.Build.VERSION.SDK_INT);
        map.put("appVersion", appVersion);
        String json = JsonUtils.toJson(map);
        LogUtils.info("第一层Gson转换===" + json);
        return json;
    }


    /**
     * Builds the routing layer. The payload first passes through
     * EnvironmentManager.convertEnvironment with the service name and the OP environment type. The
     * converted result is sent as the parameters value next to serviceName, requestType and
     * deviceNumber.
     */
    public static String buildSecondLayerJson(String serviceName, String type,String data,String version,String deviceNumber){
        String content = EnvironmentManager.convertEnvironment(serviceName,data,EnvironmentManager.EnvironmentTypeEnum.OP);;
        HashMap<String,Object> parameters=new HashMap<>();
        parameters.put("serviceName",serviceName);
        parameters.put("requestType",type);
        parameters.put("parameters",content);
        parameters.put("deviceNumber",deviceNumber);
        String json = JsonUtils.toJson(parameters);
        LogUtils.info("第二层Gson转换===" + json);
        return json;
    }


    /**
     * Wraps a JSON object string in a one-element array shaped
     * [{"_requestBody":{"header":{...},"body":{...}}}]. The body is parsed, so it is nested as an
     * object rather than embedded as text. Each call gets a fresh random UUID as reqMsgId and the
     * current time formatted by TngTimeUtils.formatIsoDate as reqTime.
     */
    public static String buildMpaasJson(String content){
        org.json.JSONObject requestJson = new org.json.JSONObject();
        org.json.JSONObject mpaasBody = new org.json.JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            org.json.JSONObject header = new org.json.JSONObject();
            // Parsing happens before anything is added to the array. If content is not a JSON
            // object, the catch runs with the array still empty and the method returns "[]".
            org.json.JSONObject body = new org.json.JSONObject(content);
            header.put("reqMsgId", UUID.randomUUID().toString());
            header.put("reqTime", TngTimeUtils.formatIsoDate(System.currentTimeMillis()));
            mpaasBody.put("header", header);
            mpaasBody.put("body", body);
            requestJson.put("_requestBody", mpaasBody);
            jsonArray.put(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonArray.toString();
        LogUtils.info("toMpaasJson json==="+json);
        return json;
    }

    /**
     * is_rebuild and is_root are stored as Boolean values, unlike the five string fields, which
     * are copied as given.
     */
    public static String buildConfigJson(String terminal,String contentVersion,String apiVersions,String loginId,String sessionId
            ,boolean is_rebuild,boolean is_root){
        HashMap<String, Object> map = new HashMap<>();
        map.put("terminal",terminal);
        map.put("contentVersion",contentVersion);
        map.put("apiVersions",apiVersions);
        map.put("loginId",loginId);
        map.put("sessionId",sessionId);
        map.put("is_rebuild",is_rebuild);
        map.put("is_root",is_root);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密的json=");
        return json;
    }

    /**
     * Payment payload with programCode fixed to EWALLET. Every other argument except the PIN is
     * copied under a key matching its own parameter name.
     */
    public static String buildPaymentJson(String envInfo,String sessionId,String loginId,String pin,String amount,
                                          String ccy,String mid,String merchantName,String merchantOrderId,
                                          String pgTransactionId,String remarks,String orderDetails,String outletName,
                                          String qrCode,String businessScenario){
        HashMap<String, Object> map = new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("sessionId",sessionId);
        map.put("loginId",loginId);
        map.put("programCode","EWALLET");
        // When the config switch is on, the PIN travels exactly as passed; when it is off, it is
        // RSA-encrypted with PIN_PUBLIC_KEY. Every builder after this one that fills pin, oldPin,
        // newPin or securityAnswer repeats this branch, so flipping the switch changes all of them
        // together.
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("amount",amount);
        map.put("ccy",ccy);
        map.put("mid",mid);
        map.put("merchantName",merchantName);
        map.put("merchantOrderId",merchantOrderId);
        map.put("pgTransactionId",pgTransactionId);
        map.put("remarks",remarks);
        map.put("orderDetails",orderDetails);
        map.put("outletName",outletName);
        map.put("qrCode",qrCode);
        map.put("businessScenario",businessScenario);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密前的字符串===");
        return json;
    }


    /**
     * PIN check for a non-transaction context: type is fixed to NONE_TXN_PIN and programCode to
     * EWALLET.
     */
    public static String buildPinVerifyJson(String envInfo,String mobileCountryCode,String mobileNumber,String pin){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin, PIN_PUBLIC_KEY));
        }
        map.put("type","NONE_TXN_PIN");
        map.put("programCode","EWALLET");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }

    /**
     * Login request that carries risk data. Device facts come from EnvironmentInfoHost for the
     * application context. They are bundled into a separate map, serialised by fastjson and stored
     * as the extra string. The zipped RDS result, a fixed scene of CHECK and a random bizNo are
     * added next to the usual login fields.
     */
    public static String buildRdsLoginJson(String envInfo,String mobileCountryCode,String mobileNumber,String pin){
        EnvironmentInfo environmentInfo = EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext());
        HashMap<String,Object> applyTokenMap=new HashMap<>();
        applyTokenMap.put("tokenid",environmentInfo.tokenId);
        applyTokenMap.put("username", mobileNumber);
        // A null client IP becomes an empty string, so this key always holds a string. The other
        // environment fields are copied even when null.
        applyTokenMap.put("clientip", environmentInfo.clientIp!=null ? environmentInfo.clientIp : "");
        applyTokenMap.put("os", environmentInfo.osVersion);
        applyTokenMap.put("appver", environmentInfo.appVersion);
        applyTokenMap.put("appname","my.com.dorrevia.ewallet");
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("appid","YOUR_RDS_APP_ID");
        // getZipResult is read at the moment of the call, so the value reflects whatever the RDS
        // singleton holds by then.
        map.put("data", RDSUtils.getInstance().getZipResult());
        map.put("scene", "CHECK");
        // bizNo is 64 characters drawn at random from a 63-symbol alphabet of letters, digits and
        // underscore, so each call produces a new value.
        map.put("bizNo",RandomStringUtils.random(64,"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_"));
        // extra ends up as a string containing JSON, not a nested object, because fastjson
        // serialises the token map before it is put.
        String token = JSON.toJSONString(applyTokenMap);
        map.put("extra", token);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("type","NONE_TXN_PIN");
        map.put("programCode","EWALLET");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录RDS json");
        return json;
    }

    /**
     * Takes a previously built JSON request and adds two fields. Values are placed by position:
     * the second argument goes under securityId and the third under eventLinkId.
     */
    public static String buildLogin3dsJson(String word, String code, String securityId){
        HashMap<String,Object> map = JsonUtils.fromJson(word,HashMap.class);
        // If word does not parse to a map, both additions are skipped and the null map itself is
        // handed to the serialiser.
        if (map!=null){
            map.put("securityId",code);
            map.put("eventLinkId",securityId);
        }
        String json = JsonUtils.toJson(map);
        LogUtils.info("Login3ds json");
        return json;
    }


    /**
     * Logout body; all four arguments are copied under keys matching their parameter names.
     */
    public static String buildLogoutJson(String envInfo,String mobileCountryCode,String mobileNumber,String sessionId){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("sessionId",sessionId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("登出JSON");
        return json;
    }
    /**
     * Looks up by loginId alone, with programCode fixed to EWALLET and no session or mobile
     * fields.
     */
    public static String buildLoginIdJson(String envInfo,String loginId){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("programCode","EWALLET");
        map.put("loginId",loginId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }

    /**
     * Login with a security question, mapped by position. sid fills loginId, pinShareUrl is the
     * PIN, signGenerateUrl is the security answer and appId fills tokenId. The PIN and the answer
     * both follow the config switch.
     */
    public static String buildLoginWithSecurityJson(String mobileCountryCode, String mobileNumber, String sid, String pinShareUrl, String securityQuestion, String signGenerateUrl, String appId, String envInfo) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("mobileCountryCode",mobileCountryCode);//国家区号
        map.put("mobileNumber",mobileNumber);
        map.put("loginId",sid);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pinShareUrl);  //不加密
            map.put("securityAnswer",signGenerateUrl);  //不加密
        } else {
            map.put("pin", RSAUtils.encrypt(pinShareUrl,PIN_PUBLIC_KEY));
            map.put("securityAnswer", RSAUtils.encrypt(signGenerateUrl,PIN_PUBLIC_KEY));
        }
        map.put("securityQuestion",securityQuestion);
        map.put("programCode","EWALLET");
        map.put("tokenId",appId);
        map.put("envInfo",envInfo);
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }
    /**
     * The three OTP request builders that follow differ only in otpType: REGISTRATION,
     * CHANGE_MOBILE_NUMBER or FORGOT_PIN.
     */
    public static String buildRegistrationOtpJson(String envInfo,String mobileCountryCode,String mobileNumber){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("otpType","REGISTRATION");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json"+json);
        return json;
    }



    public static String buildChangeMobileOtpJson(String envInfo,String mobileCountryCode,String mobileNumber){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("otpType","CHANGE_MOBILE_NUMBER");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json"+json);
        return json;
    }
    public static String buildForgotPinOtpJson(String envInfo,String mobileCountryCode,String mobileNumber){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("otpType","FORGOT_PIN");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json"+json);
        return json;
    }


    /**
     * Uses the same REGISTRATION otpType as buildRegistrationOtpJson and adds the entered code and
     * the tokenId.
     */
    public static String buildRegistrationOtpVerifyJson(String envInfo,String mobileCountryCode,String mobileNumber,String otp,String tokenId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("otp",otp);
        map.put("otpType","REGISTRATION");
        map.put("tokenId",tokenId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }

    /**
     * checkCode fills otp and sid fills verificationToken. otpType and verificationType are both
     * CHANGE_MOBILE_NUMBER.
     */
    public static String buildChangePhoneOtpVerifyJson(String envInfo, String mobileCountryCode, String mobileNumber, String checkCode, String tokenId, String sid) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("mobileCountryCode",mobileCountryCode);;
        map.put("mobileNumber",mobileNumber);;
        map.put("otp",checkCode);
        map.put("tokenId",tokenId);;
        map.put("otpType","CHANGE_MOBILE_NUMBER");
        map.put("verificationToken",sid);;
        map.put("verificationType","CHANGE_MOBILE_NUMBER");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("toOtpVerificationTypeChangePhoneNoJson");
        return data;
    }

    /**
     * OTP check for a PIN reset before login. otpType FORGOT_PIN pairs with verificationType
     * RESET_PIN_BEFORE_LOGIN, and no verificationToken is sent.
     */
    public static String buildResetPinOtpVerifyJson(String envInfo, String mobileCountryCode, String mobileNumber, String checkCode, String tokenId) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("mobileCountryCode",mobileCountryCode);;
        map.put("mobileNumber",mobileNumber);;
        map.put("otp",checkCode);;
        map.put("tokenId",tokenId);;
        map.put("otpType","FORGOT_PIN");;
        map.put("verificationType","RESET_PIN_BEFORE_LOGIN");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("toOtpVerificationTypeResetPinBeforeLoginJson");
        return data;
    }
    /**
     * OTP check for resetting security questions, with otpType SQA and verificationType RESET_SQA.
     * Unlike the three OTP verify builders above, it sends no tokenId.
     */
    public static String buildResetSqaVerifyJson(String envInfo,String mobileCountryCode,String mobileNumber,String checkCode){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("otp",checkCode);
        map.put("otpType","SQA");
        map.put("verificationType","RESET_SQA");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }


    /**
     * Sets a new security question. personAccept fills securityQuestion and localIdcard is the
     * answer, which follows the switch. sid fills verificationToken, and businessScenario is
     * fixed.
     */
    public static String buildResetSecurityQuestionJson(String envInfo,String mobileCountryCode, String localMobile, String personAccept, String localIdcard, String sid) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("programCode","EWALLET");;
        map.put("mobileCountryCode",mobileCountryCode);;
        map.put("mobileNumber",localMobile);;
        map.put("securityQuestion", personAccept);;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",localIdcard);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(localIdcard,PIN_PUBLIC_KEY));
        }
        map.put("verificationToken",sid);;
        map.put("businessScenario","Security Question");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("ApiService.toResetSecurityQuestionJson: ");
        return data;
    }

    /**
     * Same body as buildResetSecurityQuestionJson, except that a securityId and eventLinkId pair,
     * taken from pinShareUrl and payGenerateUrl, replaces verificationToken.
     */
    public static String buildResetSecurityQuestionWithIdJson(String envInfo, String mobileCountryCode, String localMobile, String personAccept, String localIdcard, String pinShareUrl, String payGenerateUrl) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("programCode","EWALLET");;
        map.put("mobileCountryCode",mobileCountryCode);;
        map.put("mobileNumber",localMobile);;
        map.put("securityQuestion", personAccept);;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",localIdcard);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(localIdcard,PIN_PUBLIC_KEY));
        }
        map.put("securityId",pinShareUrl);;
        map.put("eventLinkId",payGenerateUrl);;
        map.put("businessScenario","Security Question");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("ApiService.toResetSecurityQuestionJson: ");
        return data;
    }
    /**
     * Answers a security question with type SQA. questionId goes under securityQuestion and
     * question is the answer, encrypted or not according to the switch.
     */
    public static String buildSqaVerifyJson(String envInfo,String mobileCountryCode,String mobileNumber,String questionId,String question){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",mobileNumber);
        map.put("type","SQA");
        map.put("securityQuestion",questionId);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",question);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(question,PIN_PUBLIC_KEY));
        }
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }

    /**
     * termName fills securityQuestion and idType is the answer. verificationType
     * RESET_PIN_BEFORE_LOGIN ties the check to the pre-login PIN reset.
     */
    public static String buildSqVerifyResetPinBeforeLoginJson(String envInfo, String mobileCountryCode, String localMobile, String termName, String idType,String sid) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("mobileCountryCode",mobileCountryCode);;
        map.put("mobileNumber",localMobile);;
        map.put("type","SQA");;
        map.put("securityQuestion", termName);;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",idType);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(idType,PIN_PUBLIC_KEY));
        }
        map.put("verificationToken",sid);;
        map.put("verificationType","RESET_PIN_BEFORE_LOGIN");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("toVerifySQTypeResetPinBeforeLoginJson");
        return data;
    }
    /**
     * Same shape as the pre-login variant, with verificationType RESET_PIN_AFTER_LOGIN;
     * localIdcard is the answer.
     */
    public static String buildSqVerifyResetPinAfterLoginJson(String envInfo,String mobileCountryCode, String localMobile, String termName, String localIdcard, String sid){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber", localMobile);
        map.put("type","SQA");
        map.put("securityQuestion",termName);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",localIdcard);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(localIdcard,PIN_PUBLIC_KEY));
        }
        map.put("verificationToken", sid);
        map.put("verificationType","RESET_PIN_AFTER_LOGIN");
        String json = JsonUtils.toJson(map);
        LogUtils.info("toVerifySQTypeResetPinAfterLoginJson");
        return json;
    }
    /**
     * Same shape again, with verificationType CHANGE_MOBILE_NUMBER.
     */
    public static String buildSqVerifyChangeMobileJson(String envInfo, String mobileCountryCode,String localMobile, String termName,String localIdcard, String sid){
        HashMap<String,Object> map = new HashMap<>();
        map.put("envInfo",envInfo);

        map.put("mobileCountryCode",mobileCountryCode);
        map.put("mobileNumber",localMobile);
        map.put("type","SQA");
        map.put("securityQuestion", termName);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("securityAnswer",localIdcard);
        } else {
            map.put("securityAnswer", RSAUtils.encrypt(localIdcard,PIN_PUBLIC_KEY));
        }
        map.put("verificationToken", sid);
        map.put("verificationType","CHANGE_MOBILE_NUMBER");
        String json = JsonUtils.toJson(map);
        LogUtils.info("toVerifySQTypeChangeMobileNumberJson");
        return json;
    }

    /**
     * Sends the PIN with type NONE_TXN_PIN and verificationType RESET_PIN_AFTER_LOGIN. The user is
     * identified by session and login id rather than by mobile number.
     */
    public static String buildResetPinAfterLoginJson(String envInfo,String sessionId,String loginId,String pin){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("programCode","EWALLET");
        map.put("sessionId",sessionId);
        map.put("loginId",loginId);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("type","NONE_TXN_PIN");
        map.put("verificationType","RESET_PIN_AFTER_LOGIN");
        String json = JsonUtils.toJson(map);
        LogUtils.info("登录json");
        return json;
    }

    /**
     * Confirms a new PIN, mapped by position. The sessionId argument fills mobileCountryCode,
     * loginId fills mobileNumber and transcation fills verificationToken.
     */
    public static String buildResetPinConfirmJson(String envInfo, String sessionId, String loginId, String currentPin, String transcation) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("programCode","EWALLET");;
        map.put("mobileCountryCode",sessionId);;
        map.put("mobileNumber",loginId);;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",currentPin);
        } else {
            map.put("pin", RSAUtils.encrypt(currentPin,PIN_PUBLIC_KEY));
        }
        map.put("verificationToken", transcation);;
        map.put("businessScenario","Enter new 6-digit PIN");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("ApiService.toResetPinConfirmJson");
        return data;
    }

    /**
     * Same as buildResetPinConfirmJson, but securityId and eventLinkId, taken from pinShareUrl and
     * signGenerateUrl, replace verificationToken.
     */
    public static String buildResetPinConfirmWithIdJson(String envInfo, String sessionId, String loginId, String currentPin, String pinShareUrl, String signGenerateUrl) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("programCode","EWALLET");;
        map.put("mobileCountryCode",sessionId);;
        map.put("mobileNumber",loginId);;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",currentPin);
        } else {
            map.put("pin", RSAUtils.encrypt(currentPin,PIN_PUBLIC_KEY));
        }
        map.put("securityId",pinShareUrl);;
        map.put("eventLinkId",signGenerateUrl);;
        map.put("businessScenario","Enter new 6-digit PIN");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("ApiService.toResetPinConfirmJson");
        return data;
    }

    /**
     * The new country code and number fill mobileCountryCode and mobileNumber, while the current
     * session and login identify the user. sid becomes verificationToken.
     */
    public static String buildChangePhoneNumberRequestJson(String envInfo, String sessionId, String loginId, String newCountryCode, String newMobile, String sid) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("mobileCountryCode",newCountryCode);;
        map.put("mobileNumber",newMobile);;
        map.put("sessionId",sessionId);;
        map.put("loginId",loginId);;
        map.put("verificationToken",sid);;
        map.put("businessScenario","Enter OTP");;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("ApiService.toChangePhoneNumberRequestJson" + data);
        return data;
    }


    /**
     * Registration profile. The PIN and security answer follow the switch, every other argument
     * keeps a key matching its name, and the map is serialised with net.sf.json instead of
     * JsonUtils.
     */
    public static String buildCustomerProfileJson(String envInfo,String mobileCountryCode, String mobileNumber, String pin, String securityQuestion, String securityAnswer, String name, String nationality, String idType, String idNumber, String email, String tokenId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("programCode","EWALLET");
        map.put("mobileCountryCode",mobileCountryCode);//国家区号
        map.put("mobileNumber",mobileNumber);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);  //不加密
            map.put("securityAnswer",securityAnswer);  //不加密
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
            map.put("securityAnswer", RSAUtils.encrypt(securityAnswer,PIN_PUBLIC_KEY));
        }
        map.put("securityQuestion",securityQuestion);
        map.put("name",name);
        map.put("nationality",nationality);
        map.put("idType",idType);
        map.put("idNumber",idNumber);
        map.put("email",email);
        map.put("tokenId",tokenId);
        net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(map);
        return jsonObject.toString();
    }

    /**
     * session goes under sessionId and imageString under avatar_image. The four consent values are
     * passed through as the strings given.
     */
    public static String buildUpdateProfileJson(String envInfo,String session, String loginId, String address, String email, String province, String city, String code, String imageString, String gender, String pdpaConsent, String marketingConsent, String subscribedNews, String tngPlusConsent) {
        HashMap<String, Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);
        map.put("sessionId",session);
        map.put("loginId",loginId);
        map.put("email",email);
        map.put("avatar_image",imageString);
        map.put("pdpaConsent",pdpaConsent);
        map.put("marketingConsent",marketingConsent);
        map.put("subscribedNews",subscribedNews);
        map.put("tngPlusConsent",tngPlusConsent);
        String data = JsonUtils.toJson(map);;
        LogUtils.info("更新信息" + data);
        return data;
    }

    /**
     * oldPin and newPin follow the switch. Encryption happens here only when the switch is off;
     * when it is on, the two arguments are sent exactly as passed.
     */
    public static String buildChangePinJson(String envInfo,String sessionId, String loginId, String encryptOldPin, String encryptNewPin) {
        HashMap<String,Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);;
        map.put("sessionId",sessionId);;
        map.put("loginId",loginId);;
        map.put("programCode","EWALLET");;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("oldPin",encryptOldPin);
            map.put("newPin",encryptNewPin);
        } else {
            map.put("oldPin", RSAUtils.encrypt(encryptOldPin,PIN_PUBLIC_KEY));
            map.put("newPin", RSAUtils.encrypt(encryptNewPin,PIN_PUBLIC_KEY));
        }
        map.put("businessScenario","Enter new 6-digit PIN");;
        String json = JsonUtils.toJson(map);
        return json;
    }

    /**
     * Peer transfer with ccy fixed to MYR. userid fills beneficiaryLoginId and remaks fills
     * remarks.
     */
    public static String buildTransferJson(String envInfo,String session, String loginId, String amount, String pin, String userid, String remaks, String refNo, String qrCode, String businessScenario) {
        HashMap<String, Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);
        map.put("sessionId",session);;
        map.put("loginId",loginId);;
        map.put("programCode","EWALLET");;
        map.put("amount",amount);;
        map.put("ccy","MYR");;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("beneficiaryLoginId",userid);;
        map.put("remarks",remaks);
        map.put("refNo",refNo);;
        map.put("qrCode",qrCode);;
        map.put("businessScenario",businessScenario);;
        String data = JsonUtils.toJson(map);;
        LogUtils.info("转账json");
        return data;
    }

    /**
     * Same body as buildTransferJson without the qrCode key.
     */
    public static String buildTransferByRefJson(String envInfo,String session, String loginId, String amount, String pin, String userid, String remaks, String refNo, String businessScenario) {
        HashMap<String, Object> map=new HashMap<>();;
        map.put("envInfo",envInfo);
        map.put("sessionId",session);;
        map.put("loginId",loginId);;
        map.put("programCode","EWALLET");;
        map.put("amount",amount);;
        map.put("ccy","MYR");;
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("beneficiaryLoginId",userid);;
        map.put("remarks",remaks);
        map.put("refNo",refNo);;
        map.put("businessScenario",businessScenario);
        String data = JsonUtils.toJson(map);;
        LogUtils.info("转账json");
        return data;
    }

    /**
     * The first argument fills sessionId and the parameter named sessionId fills loginId.
     */
    public static String buildSessionLoginJson(String data, String sessionId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId",data);
        map.put("loginId",sessionId);
        map.put("programCode","EWALLET");
        String json = JsonUtils.toJson(map);
        return json;
    }

    /**
     * Produces the same body as buildSessionLoginJson for the same arguments.
     */
    public static String buildSessionLoginLogJson(String data, String sessionId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId",data);
        map.put("loginId",sessionId);
        map.put("programCode","EWALLET");
        String json = JsonUtils.toJson(map);
        return json;
    }

    /**
     * History query with keys filled by position. Arguments one to nine go, in order, to
     * sessionId, loginId, startDate, endDate, pageObject, maxResult, ascOrDesc, searchId and
     * searchType, and programCode is fixed to EWALLET.
     */
    public static String buildHistoryQueryJson(String loginId, String programCode, String startBody, String endBody, String sessionId, String amount, String b, String loginIid, String page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode","EWALLET");
        map.put("startDate", startBody);
        map.put("endDate", endBody);
        map.put("pageObject", sessionId);
        map.put("maxResult", amount);
        map.put("ascOrDesc", b);
        map.put("searchId", loginIid);
        map.put("searchType", page);
        String json = JsonUtils.toJson(map);
        LogUtils.info("历史记录查询" + json);
        return json;
    }

    /**
     * Same positional mapping as buildHistoryQueryJson without ascOrDesc, searchId and searchType.
     */
    public static String buildHistoryQueryPagedJson(String loginId, String programCode, String startBody, String endBody, String sessionId, String amount) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId",loginId);
        map.put("loginId",programCode);
        map.put("programCode","EWALLET");
        map.put("startDate",startBody);
        map.put("endDate",endBody);
        map.put("pageObject",sessionId);
        map.put("maxResult",amount);
        String json = JsonUtils.toJson(map);
        LogUtils.info("历史记录查询" + json);
        return json;
    }

    /**
     * Positional mapping. The second and third arguments fill sessionId and loginId, the fourth
     * becomes pinCode, the fifth remarks, the sixth refNo, and hashCode becomes securityId; mid is
     * fixed. pinCode is sent as passed, with no switch branch or encryption.
     */
    public static String buildPinPaymentJson(String envInfo,String loginId,String programCode,String sessionId,String amount,String ccy,String hashCode){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("sessionId",loginId);
        map.put("loginId",programCode);
        map.put("programCode","EWALLET");
        map.put("mid","ER000004");
        map.put("pinCode",sessionId);
        map.put("remarks",amount);
        map.put("refNo",ccy);
        map.put("securityId",hashCode);
        String json = JsonUtils.toJson(map);
        return json;
    }

	/**
	 * Same body as buildSessionLoginJson: data fills sessionId and the sessionId parameter fills
	 * loginId.
	 */
	public static String buildSessionOnlyJson(String data, String sessionId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", data);
        map.put("loginId", sessionId);
        map.put("programCode", "EWALLET");
        return JsonUtils.toJson(map);
    }

    /**
     * Statement request. Each argument keeps a key matching its name, including imeiNumber, and
     * programCode is fixed.
     */
    public static String buildStatementEmailJson(String sessionId, String loginId, String startDate, String endDate, String email, String imeiNumber) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", "EWALLET");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("email", email);
        map.put("imeiNumber", imeiNumber);
        return JsonUtils.toJson(map);
    }

    /**
     * programCode comes from the caller here rather than being fixed. b fills numOfUser and
     * orderId fills numOfDay.
     */
    public static String buildP2pQuotaJson(String sessionId, String loginIid, String programCode, String b, String orderId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginIid);
        map.put("programCode", programCode);
        map.put("numOfUser", b);
        map.put("numOfDay", orderId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("p2p加密的json=" + json);
        return json;
    }

    /**
     * accessCode is fixed to P2P_T, so the caller supplies only the user id.
     */
    public static String buildP2pAccessJson(String data) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("accessCode", "P2P_T");
        return JsonUtils.toJson(map);
    }

    /**
     * Positional mapping. programCode fills startDate, b fills endDate, orderId fills email and
     * stationId fills rfidTagID, while the programCode key itself is fixed to EWALLET.
     */
    public static String buildRfidEmailJson(String sessionId, String loginIid, String programCode, String b, String orderId, String stationId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginIid);
        map.put("programCode", "EWALLET");
        map.put("startDate", programCode);
        map.put("endDate", b);
        map.put("email", orderId);
        map.put("rfidTagID", stationId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("Rfid发送邮件" + json);
        return json;
    }

    /**
     * Keys use capitalised gateway names. transactionId fills utId, userPhone fills stateCode and
     * type fills msg.
     */
    public static String buildGatewayPaymentJson(String merchantCode, String refernceNo, String amount, String transactionId, String signature, String payGateUrl, String redirectUrl, String userPhone, String type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("MerchantCode", merchantCode);
        map.put("RefNo", refernceNo);
        map.put("Amount", amount);
        map.put("utId", transactionId);
        map.put("Signature", signature);
        map.put("payURL", payGateUrl);
        map.put("returnURL", redirectUrl);
        map.put("stateCode", userPhone);
        map.put("msg", type);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密前的字符串===" + json);
        return json;
    }

    /**
     * Scan payment, mapped by position. The second to fourth arguments fill sessionId, loginId and
     * programCode. ccy fills amount, userId fills ccy, merchantName fills mid, meid fills
     * merchantOrderId, meName fills pgTransactionId, qrCode fills merchantName and data fills
     * remarks. The PIN follows the switch.
     */
    public static String buildScanPaymentJson(String envInfo,String loginId,String programCode,String sessionId,String pin,String ccy,String userId,String merchantName,String meid, String meName, String qrCode, String data, String imeiNum){
        HashMap<String,Object> map=new HashMap<>();
        map.put("envInfo",envInfo);
        map.put("sessionId",loginId);
        map.put("loginId",programCode);
        map.put("programCode",sessionId);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pin);
        } else {
            map.put("pin", RSAUtils.encrypt(pin,PIN_PUBLIC_KEY));
        }
        map.put("amount",ccy);
        map.put("ccy",userId);
        map.put("mid",merchantName);
        map.put("merchantOrderId",meid);
        map.put("pgTransactionId",meName);
        map.put("merchantName",qrCode);
        map.put("remarks",data);
        map.put("imeiNumber",imeiNum);
        // otherInfo is fixed to clientVersion 2.0 and businessScenario CScanB, and is stored as a
        // string value.
        String otherInfo = buildClientVersionJson("2.0","CScanB");
        map.put("otherInfo", otherInfo);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密前的字符串===");
        return json;
    }


    /**
     * buildSessionJson and buildSessionLogJson produce the same single-key body; the second only
     * adds a log line.
     */
    public static String buildSessionJson(String data) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", data);
        return JsonUtils.toJson(map);
    }

    public static String buildSessionLogJson(String data) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", data);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密前的字符串===");
        return json;
    }

    /**
     * The token list is serialised by JsonUtils first, and the resulting text becomes the tokenIds
     * value. The whole map then goes through net.sf.json.
     */
    public static String buildTokenListJson(String sessionId, String loginIid, List<String> list, String pinShareUrl, String signGenerateUrl, String envInfo) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginIid);
        map.put("programCode", "EWALLET");
        map.put("tokenIds", JsonUtils.toJson(list));
        map.put("securityId", pinShareUrl);
        map.put("eventLinkId", signGenerateUrl);
        map.put("envInfo", envInfo);
        net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(map);
        return json.toString();
    }


    /**
     * Each argument keeps a key matching its name, with programCode fixed, and serialisation is
     * done by net.sf.json.
     */
    public static String buildUserEnvJson(String userId, String sessionId, String envInfo) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("envInfo", envInfo);
        map.put("programCode", "EWALLET");
        net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(map);
        return json.toString();
    }


    /**
     * Fixed limits are sent as strings: numOfBankCode 3 and numOfDay 30.
     */
    public static String buildBankCodeQueryJson(String sessionId, String loginId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        map.put("programCode", "EWALLET");
        map.put("numOfBankCode", "3");
        map.put("numOfDay", "30");
        net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(map);
        return json.toString();
    }

    /**
     * loginId fills sessionId, programCode fills loginId and bankPhone fills bankAccountNo.
     * idTypeStr and numForRegistrationNo give idType and idNumber.
     */
    public static String buildBankAccountCancelJson(String loginId, String programCode, String nameUser, String bankCode, String bankPhone, String idTypeStr, String numForRegistrationNo) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode", "EWALLET");
        map.put("bankAccountHolderName", nameUser);
        map.put("bankCode", bankCode);
        map.put("bankAccountNo", bankPhone);
        map.put("idType", idTypeStr);
        map.put("idNumber", numForRegistrationNo);
        String json = JsonUtils.toJson(map);
        LogUtils.info("账户注销" + json);
        return json;
    }

    /**
     * This and the next three RFID builders share one rule: the first argument fills sessionId and
     * the second fills loginId, with programCode fixed to EWALLET.
     */
    public static String buildRfidListQueryJson(String loginId, String programCode) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode", "EWALLET");
        String json = JsonUtils.toJson(map);
        LogUtils.info("RFIDList查询" + json);
        return json;
    }

    /**
     * Renames a tag: rfidTagNumber becomes rfidTagID and rfidTagName becomes tagPreferredName.
     */
    public static String buildRfidRenameJson(String loginId, String programCode, String rfidTagNumber, String rfidTagName) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode", "EWALLET");
        map.put("rfidTagID", rfidTagNumber);
        map.put("tagPreferredName", rfidTagName);
        String json = JsonUtils.toJson(map);
        LogUtils.info("修改RFID的name" + json);
        return json;
    }

    /**
     * Date-range query for one tag. The dates are passed through as strings without parsing or
     * ordering checks.
     */
    public static String buildRfidDateRangeJson(String loginId, String programCode, String rfidTagNumber, String startDate, String endDate) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode", "EWALLET");
        map.put("rfidTagID", rfidTagNumber);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        String json = JsonUtils.toJson(map);
        LogUtils.info("区间记录查询" + json);
        return json;
    }


    /**
     * pageNo and pageSize go out as pageObject and maxResult, and results are always requested in
     * Desc order.
     */
    public static String buildRfidPagedQueryJson(String loginId, String programCode, String rfidTagNumber, String startDate, String endDate, String pageNo, String pageSize) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", programCode);
        map.put("programCode", "EWALLET");
        map.put("rfidTagID", rfidTagNumber);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pageObject", pageNo);
        map.put("maxResult", pageSize);
        map.put("ascOrDesc", "Desc");
        String json = JsonUtils.toJson(map);
        LogUtils.info("区间记录查询" + json);
        return json;
    }

    /**
     * Uses the snake-case key qr_code, unlike most builders here.
     */
    public static String buildQrCodeJson(String loginIid, String code) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("loginId",loginIid );
        map.put("qr_code", code);
        String json = JsonUtils.toJson(map);
        LogUtils.info("qrcode的接口" + json);
        return json;
    }

    /**
     * androidId fills deviceNumber; the other two values keep keys matching their names.
     */
    public static String buildQrCodeInfoJson(String androidId, String loginIid, String sessionId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("deviceNumber",androidId );
        map.put("loginId", loginIid);
        map.put("sessionId", sessionId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("qrcodeinfo=" + json);
        return json;
    }
    /**
     * loginIId fills user_loginId and userId fills am_id.
     */
    public static String buildWhitelistJson(String loginIId, String userId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("user_loginId", loginIId);
        map.put("am_id", userId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("白名单json=" + json);
        return json;
    }

    /**
     * Positional mapping. loginId fills userId, programCode fills sessionId, sessionId fills
     * loginId and userId fills envInfo. pwd is the PIN and follows the switch.
     */
    public static String buildUserPinJson(String loginId, String programCode, String sessionId, String pwd, String userId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", loginId);
        map.put("sessionId", programCode);
        map.put("loginId", sessionId);
        map.put("programCode", "EWALLET");
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",pwd);
        } else {
            map.put("pin", RSAUtils.encrypt(pwd,PIN_PUBLIC_KEY));
        }
        map.put("envInfo",userId);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密的json=");
        return json;
    }
    /**
     * Delegates with an empty RDS string. The TextUtils.isEmpty check treats it as absent, so this
     * call adds no rds_json_ua entry.
     */
    public static String buildRiskControlJsonWithoutExtra(EnvironmentInfo environmentInfo){
        return buildRiskControlJson(environmentInfo, "");
    }

    /**
     * Copies eight environment fields and adds extendInfo as a JSON string serialised by fastjson.
     * The extendInfo map belongs to environmentInfo: a missing map is created and stored back.
     * deviceId, and rds_json_ua when given, are written into it, so these entries stay on the
     * caller's object and show up in later builds from the same object.
     */
    public static String buildRiskControlJson(EnvironmentInfo environmentInfo, String rdsJson) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("clientIp", environmentInfo.clientIp);
        map.put("clientKey", environmentInfo.clientKey);
        map.put("tokenId", environmentInfo.tokenId);
        map.put("terminalType", environmentInfo.terminalType);
        map.put("osType", environmentInfo.osType);
        map.put("osVersion", environmentInfo.osVersion);
        map.put("cashierSdkVersion", environmentInfo.cashierSdkVersion);
        map.put("appVersion", environmentInfo.appVersion);
        try {
            // The UTDID lookup and the map updates share one try block. A failure there is only
            // logged, and the body is still built with whatever extendInfo holds.
            String utdid = UTDevice.getUtdid(App.getInstance().getApplicationContext());
            LogUtils.info("当前设备的" + utdid);
            if (environmentInfo.extendInfo == null){
                environmentInfo.extendInfo = new HashMap<>();
            }
            environmentInfo.extendInfo.put("deviceId", utdid);
            if (!TextUtils.isEmpty(rdsJson)){
                environmentInfo.extendInfo.put("rds_json_ua", rdsJson);
            }
        } catch (Exception e) {
            LogUtils.info("设备异常" + e.toString());
        }
        // Serialisation happens after the updates, so the string includes deviceId and rds_json_ua
        // when they were set.
        map.put("extendInfo", com.alibaba.fastjson.JSONObject.toJSONString(environmentInfo.extendInfo));
        String json = JsonUtils.toJson(map);
        LogUtils.info("风控信息加密的json=" + json);
        return json;
    }


    /**
     * Positional mapping: envInfo fills loginId and mobileCountryCode fills envInfo.
     */
    public static String buildUserEnvInfoJson(String userId, String sessionId, String envInfo, String mobileCountryCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("loginId", envInfo);
        map.put("programCode", "EWALLET");
        map.put("envInfo", mobileCountryCode);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密的json=" + json);
        return json;
    }

    /**
     * Positional mapping: programCode fills sessionId, mobileCountryCode fills loginId and
     * pageSize fills pagination.
     */
    public static String buildPaginationJson(String programCode, String mobileCountryCode, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", programCode);
        map.put("loginId", mobileCountryCode);
        map.put("programCode", "EWALLET");
        map.put("pagination", pageSize);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密的json=" + json);
        return json;
    }

    /**
     * Minimal body of envInfo plus the mobile number pair, with no program code or session.
     */
    public static String buildEnvMobileJson(String envInfo, String mobileCountryCode, String mobileNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("envInfo", envInfo);
        map.put("mobileCountryCode", mobileCountryCode);
        map.put("mobileNumber", mobileNumber);
        String json = JsonUtils.toJson(map);
        LogUtils.info("加密的json=" + json);
        return json;
    }

    /**
     * Positional mapping: userId fills sessionId, sessionId fills loginId and envInfo fills
     * programCode. phoneList is the output of List.toString, not JSON: a list of 601 and 602
     * becomes "[601, 602]". A null list throws NullPointerException.
     */
    public static String buildP2pPhoneListJson(String userId, String sessionId, String envInfo, List stringList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", userId);
        map.put("loginId", sessionId);
        map.put("programCode", envInfo);
        map.put("phoneList", stringList.toString());
        String json = JsonUtils.toJson(map);
        LogUtils.info("p2p加密的json=" + json);
        return json;
    }

    /**
     * The long amount is sent as decimal text, so 1050 becomes "1050". type is fixed to
     * IPAY_RELOAD and programCode to EWALLET.
     */
    public static String buildWalletReloadJson(String data, long amount, String ccy, String extendInfo, String envInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("programCode", "EWALLET");
        map.put("type", "IPAY_RELOAD");
        map.put("amount", String.valueOf(amount));
        map.put("ccy", ccy);
        map.put("extendInfo", extendInfo);
        map.put("envInfo", envInfo);
        String json = JsonUtils.toJson(map);
        LogUtils.info("toWalletReloadJson:" + json);
        return json;
    }

    /**
     * Web reload body with capitalised gateway keys, serialised by net.sf.json and mapped by
     * position. data fills MerchantCode, sessionId PaymentId, loginId RefNo, machineId Remark,
     * TradeNo TokenId, deviceId securityId and phoneId envInfo.
     */
    public static String buildWalletReloadWebJson(String data, String sessionId, String loginId, String machineId, String TradeNo, String deviceId, String phoneId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("MerchantCode", data);
        map.put("PaymentId", sessionId);
        map.put("RefNo", loginId);
        map.put("Remark", machineId);
        map.put("TokenId", TradeNo);
        map.put("securityId", deviceId);
        map.put("envInfo", phoneId);
        String json = JSONObject.fromObject(map).toString();
        LogUtils.info("toWalletReloadwebJson:" + json);
        return json;
    }

    /**
     * Same mapping as buildWalletReloadWebJson without TokenId.
     */
    public static String buildWalletReloadWebNoTokenJson(String data, String sessionId, String loginId, String machineId, String deviceId, String phoneId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("MerchantCode", data);
        map.put("PaymentId", sessionId);
        map.put("RefNo", loginId);
        map.put("Remark", machineId);
        map.put("securityId", deviceId);
        map.put("envInfo", phoneId);
        String json = JSONObject.fromObject(map).toString();
        LogUtils.info("toWalletReloadwebJson:" + json);
        return json;
    }

    /**
     * data fills sessionId, sessionId fills loginId and loginId fills transactionId.
     * buildTransactionStateCheckJson below builds the identical body.
     */
    public static String buildWalletReloadCancelJson(String data, String sessionId, String loginId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", data);
        map.put("loginId", sessionId);
        map.put("programCode", "EWALLET");
        map.put("transactionId", loginId);
        String json = JSONObject.fromObject(map).toString();
        LogUtils.info("toWalletReloadCancelJson:" + json);
        return json;
    }

    /**
     * Identical key layout and positional mapping to buildWalletReloadCancelJson; only the log
     * text differs.
     */
    public static String buildTransactionStateCheckJson(String data, String sessionId, String loginId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", data);
        map.put("loginId", sessionId);
        map.put("programCode", "EWALLET");
        map.put("transactionId", loginId);
        String json = JSONObject.fromObject(map).toString();
        LogUtils.info("toWalletTransactionStateCheckJson:" + json);
        return json;
    }

    /**
     * programCode is the PIN and follows the switch. loginId fills userId and sessionId fills
     * serialNumber.
     */
    public static String buildSerialPinJson(String loginId, String programCode, String sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", loginId);
        if (ConfigCenterUtils.isOpToMpaasSwitchV3On()){
            map.put("pin",programCode);
        } else {
            map.put("pin", RSAUtils.encrypt(programCode,PIN_PUBLIC_KEY));
        }
        map.put("serialNumber", sessionId);
        String json = JsonUtils.toJson(map);
        return json;
    }

    /**
     * cardNo fills sessionId, and the int is sent as decimal text under pageNo, so 3 becomes "3".
     */
    public static String buildPageJson(String cardNo, int amount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", cardNo);
        map.put("pageNo", String.valueOf(amount));
        return JsonUtils.toJson(map);
    }

    /**
     * Takes no input: certificateNames is always an empty list.
     */
    public static String buildCertificateNamesJson() {
        HashMap<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        map.put("certificateNames", list);
        return JsonUtils.toJson(map);
    }
    /**
     * The single argument is sent under loginId.
     */
    public static String buildLoginIdOnlyJson(String session) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginId", session);
        return JsonUtils.toJson(map);
    }

    /**
     * Card update carrying a security pair. nickName fills name, and securityId and eventId fill
     * securityId and eventLinkId.
     */
    public static String buildCardJson(String session, String loginId, String programCode, String id, String nickName, String securityId, String eventId, String envInfo){
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", session);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("cardId", id);
        map.put("name", nickName);
        map.put("securityId", securityId);
        map.put("eventLinkId", eventId);
        map.put("envInfo", envInfo);
        return JsonUtils.toJson(map);
    }

    /**
     * Every value is shifted: session fills loginId, loginId fills cardId, programCode fills
     * sessionId and id fills programCode.
     */
    public static String buildCardBindJson(String session, String loginId, String programCode, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginId", session);
        map.put("cardId", loginId);
        map.put("sessionId", programCode);
        map.put("programCode", id);
        return JsonUtils.toJson(map);
    }

    /**
     * id fills securityId; the other three keep keys matching their names.
     */
    public static String buildSecurityIdJson(String session, String loginId, String programCode, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", session);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("securityId", id);
        return JsonUtils.toJson(map);
    }
    /**
     * Card request with envInfo; each argument keeps a key matching its name.
     */
    public static String buildCardEnvJson(String sessionId, String loginId, String programCode, String cardId, String envInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("cardId", cardId);
        map.put("programCode", programCode);
        map.put("envInfo", envInfo);
        return JsonUtils.toJson(map);
    }

    public static String buildCardQueryJson(String sessionId, String loginId, String programCode, String cardId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("cardId", cardId);
        map.put("programCode", programCode);
        return JsonUtils.toJson(map);
    }

    /**
     * Bare identity triple; buildSessionProgramJson below builds the same body.
     */
    public static String buildProgramJson(String sessionId, String loginId, String programCode){
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        return JsonUtils.toJson(map);
    }

    public static String buildCardNameJson(String sessionId, String loginId, String programCode, String cardId, String name){
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("cardId", cardId);
        map.put("name", name);
        return JsonUtils.toJson(map);
    }

    /**
     * pageNo goes under page, not under pageObject as in the RFID and history builders.
     */
    public static String buildCardPageQueryJson(String sessionId, String loginId, String programCode, String cardId, String pageNo, String maxResult, String startDate, String endDate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("cardId", cardId);
        map.put("page", pageNo);
        map.put("maxResult", maxResult);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        return JsonUtils.toJson(map);
    }

    public static String buildCardIdJson(String sessionId, String loginId, String programCode, String cardId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("cardId", cardId);
        return JsonUtils.toJson(map);
    }

    /**
     * Both consent flags are always true Boolean values, and the method accepts no consent input.
     */
    public static String buildConsentJson(String sessionId, String loginId, String programCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        boolean tollAutoDeductConsent = true;
        map.put("tollAutoDeductConsent", tollAutoDeductConsent);
        boolean tngCardDataSharingConsent = true;
        map.put("tngCardDataSharingConsent", tngCardDataSharingConsent);
        return JsonUtils.toJson(map);
    }

    /**
     * tngPlusConsent is passed through as a string, while buildConsentJson sends Booleans.
     */
    public static String buildTngPlusConsentJson(String sessionId, String loginId, String programCode, String tngPlusConsent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("tngPlusConsent", tngPlusConsent);
        return JsonUtils.toJson(map);
    }

    /**
     * Card statement by email; each argument keeps a key matching its name.
     */
    public static String buildCardStatementJson(String sessionId, String loginId, String programCode, String cardId, String email, String startDate, String endDate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("cardId", cardId);
        map.put("email", email);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        return JsonUtils.toJson(map);
    }

    public static String buildSessionProgramJson(String sessionId, String loginId, String programCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        return JsonUtils.toJson(map);
    }


    /**
     * pageNo and pageSize go under page and maxResult.
     */
    public static String buildPagedJson(String sessionId, String loginId, String programCode, String pageNo, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("loginId", loginId);
        map.put("programCode", programCode);
        map.put("page", pageNo);
        map.put("maxResult", pageSize);
        return JsonUtils.toJson(map);
    }

    /**
     * Same positional mapping as buildSessionLoginJson: loginId fills sessionId and sessionId
     * fills loginId.
     */
    public static String buildSessionLoginProgramJson(String loginId, String sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", loginId);
        map.put("loginId", sessionId);
        map.put("programCode", "EWALLET");
        return JsonUtils.toJson(map);
    }

    /**
     * loginId fills programCode; there is no loginId key in this body.
     */
    public static String buildDisplayPurposeJson(String userId, String sessionId, String loginId, String purpose) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("programCode", loginId);
        map.put("displayPurpose", purpose);
        return JsonUtils.toJson(map);
    }


    /**
     * Same as buildDisplayPurposeJson plus validCardType.
     */
    public static String buildDisplayPurposeCardJson(String userId, String sessionId, String loginId, String purpose, String validCardType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("programCode", loginId);
        map.put("displayPurpose", purpose);
        map.put("validCardType", validCardType);
        return JsonUtils.toJson(map);
    }

    /**
     * loginIid fills programCode; buildUserSessionProgramJson below builds the same body.
     */
    public static String buildUserSessionJson(String data, String sessionId, String loginIid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("sessionId", sessionId);
        map.put("programCode", loginIid);
        return JsonUtils.toJson(map);
    }

    /**
     * loginIid fills programCode, pinShareUrl fills securityId and payGenerateUrl fills
     * eventLinkId.
     */
    public static String buildSecurityEventJson(String userId, String sessionId, String loginIid, String pinShareUrl, String envInfo, String payGenerateUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("programCode", loginIid);
        map.put("securityId", pinShareUrl);
        map.put("envInfo", envInfo);
        map.put("eventLinkId", payGenerateUrl);
        return JsonUtils.toJson(map);
    }

    public static String buildUserSessionProgramJson(String userId, String sessionId, String loginIid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("programCode", loginIid);
        return JsonUtils.toJson(map);
    }

    /**
     * loginIid fills programCode; ccy and envInfo keep keys matching their names.
     */
    public static String buildCcyEnvJson(String userId, String sessionId, String ccy, String loginIid, String envInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("ccy", ccy);
        map.put("programCode", loginIid);
        map.put("envInfo", envInfo);
        return JsonUtils.toJson(map);
    }

    /**
     * Auto-reload settings, mapped by position. loginId fills programCode, pinShareUrl
     * thresholdAmount, payGenerateUrl reloadAmount, phoneId tokenId, deviceId securityId,
     * securityId envInfo, tokenId eventLinkId and eventLinkId tokenSource.
     */
    public static String buildAutoReloadJson(String data, String sessionId, String loginId, String pinShareUrl, String payGenerateUrl, String phoneId, String deviceId, String securityId, String tokenId, String eventLinkId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("sessionId", sessionId);
        map.put("programCode", loginId);
        map.put("thresholdAmount", pinShareUrl);
        map.put("reloadAmount", payGenerateUrl);
        map.put("tokenId", phoneId);
        map.put("securityId", deviceId);
        map.put("envInfo", securityId);
        map.put("eventLinkId", tokenId);
        map.put("tokenSource", eventLinkId);
        return JsonUtils.toJson(map);
    }

    /**
     * Same mapping as buildAutoReloadJson without tokenSource.
     */
    public static String buildAutoReloadNoSourceJson(String data, String sessionId, String loginId, String pinShareUrl, String payGenerateUrl, String phoneId, String deviceId, String securityId, String tokenId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("sessionId", sessionId);
        map.put("programCode", loginId);
        map.put("thresholdAmount", pinShareUrl);
        map.put("reloadAmount", payGenerateUrl);
        map.put("tokenId", phoneId);
        map.put("securityId", deviceId);
        map.put("envInfo", securityId);
        map.put("eventLinkId", tokenId);
        return JsonUtils.toJson(map);
    }

    /**
     * Returns a net.sf.json object string with clientVersion taken from data and businessScenario
     * from sessionId. buildEncryptedLoginRequest and buildScanPaymentJson store the result as
     * their otherInfo string.
     */
    public static String buildClientVersionJson(String data, String sessionId) {
        JSONObject json = new JSONObject();
        json.put("clientVersion",data);
        json.put("businessScenario",sessionId);
        return json.toString();
    }

    /**
     * Reload request with required and optional fields. userId, sessionId, clientOrderId, ccy,
     * securityId, envInfo and reloadType are always put. The optional ones are put only when
     * TextUtils.isEmpty is false, so a null or empty value leaves its key out instead of sending
     * it blank.
     */
    public static String buildWalletReloadRequestJson(String data, String sessionId, String loginId, String ccy, String amount, String machineId, String pinShareUrl, String payGenerateUrl, String securityId, String phoneId, String deviceId, String tokenId, String eventLinkId, String orderId, String stamp, String reserved, String stateCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("sessionId", sessionId);
        // pinShareUrl fills eventLinkId, and loginId fills clientOrderId just below.
        if (!TextUtils.isEmpty(pinShareUrl)){
            map.put("eventLinkId", pinShareUrl);
        }
        map.put("clientOrderId", loginId);
        map.put("ccy", ccy);
        if (!TextUtils.isEmpty(amount)){
            map.put("amount", amount);
        }
        // Positional mapping: machineId fills securityId, payGenerateUrl fills envInfo and
        // securityId fills reloadType.
        map.put("securityId", machineId);
        map.put("envInfo", payGenerateUrl);
        map.put("reloadType", securityId);
        // phoneId, deviceId, tokenId, eventLinkId, orderId, stamp and stateCode map in turn to
        // cardNo, cardExpMonth, cardExpYear, cardCvv, tokenId, paymentId and cardType.
        if (!TextUtils.isEmpty(phoneId)){
            map.put("cardNo", phoneId);
        }
        if (!TextUtils.isEmpty(deviceId)){
            map.put("cardExpMonth", deviceId);
        }
        if (!TextUtils.isEmpty(tokenId)){
            map.put("cardExpYear", tokenId);
        }
        if (!TextUtils.isEmpty(eventLinkId)){
            map.put("cardCvv", eventLinkId);
        }
        if (!TextUtils.isEmpty(orderId)){
            map.put("tokenId", orderId);
        }
        if (!TextUtils.isEmpty(stamp)){
            map.put("paymentId", stamp);
        }
        if (!TextUtils.isEmpty(stateCode)){
            map.put("cardType", stateCode);
        }
        return JsonUtils.toJson(map);
    }

    /**
     * data fills userId and loginId fills transactionId.
     */
    public static String buildTransactionIdJson(String data, String sessionId, String loginId, String pinShareUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("sessionId", sessionId);
        map.put("transactionId", loginId);
        return JsonUtils.toJson(map);
    }

    /**
     * sessionId fills amount and loginId fills requestId.
     */
    public static String buildAmountRequestJson(String data, String sessionId, String loginId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("amount", sessionId);
        map.put("requestId", loginId);
        return JsonUtils.toJson(map);
    }

    /**
     * loginIid fills scene.
     */
    public static String buildSceneJson(String envInfo, String mobileCountryCode, String mobileNumber, String loginIid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("envInfo", envInfo);
        map.put("mobileCountryCode", mobileCountryCode);
        map.put("mobileNumber", mobileNumber);
        map.put("scene", loginIid);
        return JsonUtils.toJson(map);
    }


    /**
     * buildUserIdJson, buildUserIdOnlyJson and buildUserIdSimpleJson each put only the userId key.
     */
    public static String buildUserIdJson(String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", data);
        return JsonUtils.toJson(map);
    }

    /**
     * The parameter named userId fills name.
     */
    public static String buildUserNameJson(String data, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", data);
        map.put("name", userId);
        return JsonUtils.toJson(map);
    }

    public static String buildUserIdOnlyJson(String data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        return JsonUtils.toJson(map);
    }

    /**
     * sessionId fills mobileCountryCode and loginId fills mobileNumber.
     */
    public static String buildUserMobileJson(String data, String sessionId, String loginId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", data);
        map.put("mobileCountryCode", sessionId);
        map.put("mobileNumber", loginId);
        return JsonUtils.toJson(map);
    }

    public static String buildUserIdSimpleJson(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return JsonUtils.toJson(map);
    }

    /**
     * Built with org.json, so orderInfo is nested as an object rather than text. sessionId fills
     * envInfo and type is fixed to STATIC_QR. A JSONException is printed, and the partly filled
     * object is still returned.
     */
    public static String buildStaticQrJson(String data, String merchantId, String sessionId, org.json.JSONObject orderInfo) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("userId", data);
            json.put("envInfo", sessionId);
            json.put("type", "STATIC_QR");
            json.put("merchantId", merchantId);
            json.put("orderInfo", orderInfo);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return json.toString();
    }
}
