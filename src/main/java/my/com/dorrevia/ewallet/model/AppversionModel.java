/*
 * Holds the app version response and turns its list of keyed entries into stored settings.
 * dataList carries identification/content pairs, and each public getter asks getUrl for one fixed
 * identification. getUrl scans the list and returns the first matching content, or null.
 * saveDataList calls eleven of those getters in turn and writes each non-empty result to
 * TngSecurityStorage under a key from Constantsutils, so it needs a Context and a filled list.
 * Values that are null or empty are not written, which leaves whatever was stored under that key
 * before.
 */
package my.com.dorrevia.ewallet.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class AppversionModel implements Serializable {

    public String version;
    /**
     * Starts as "0" instead of null, so code that reads it before any assignment gets "0".
     */
    public String mandatory_update_version = "0";
    public String amId;
    public int contentVersion;
    public String is_rebuild_root;
    /**
     * Entries scanned by getUrl. If this is null or empty, every getter returns null, and null
     * elements inside it are skipped.
     */
    public ArrayList<DataItem> dataList;

    /**
     * Each getter rescans dataList, so this does eleven linear scans. Example: with entries
     * card_num_len="16" and tc_url="", only "16" is stored, under cardNumLenKey. tc_url is empty
     * and every other key is absent, so none of them is written.
     */
    public void saveDataList(Context context) {
        String cardNumLen = getCardNumLen();
        if (!TextUtils.isEmpty(cardNumLen)) {
            TngSecurityStorage.putString(context, Constantsutils.cardNumLenKey, cardNumLen);
        }
        String cardsNum = getCardsNum();
        if (!TextUtils.isEmpty(cardsNum)) {
            TngSecurityStorage.putString(context, Constantsutils.cardsNumKey, cardsNum);
        }
        String lowerLimit = getLowerLimit();
        if (!TextUtils.isEmpty(lowerLimit)) {
            TngSecurityStorage.putString(context, Constantsutils.lowerLimitKey, lowerLimit);
        }
        String upperLimit = getUpperLimit();
        if (!TextUtils.isEmpty(upperLimit)) {
            TngSecurityStorage.putString(context, Constantsutils.upperLimitKey, upperLimit);
        }
        String reloadAmount = getReloadAmount();
        if (!TextUtils.isEmpty(reloadAmount)) {
            TngSecurityStorage.putString(context, Constantsutils.reloadAmountConfigKey, reloadAmount);
        }
        String thresholdAmount = getThresholdAmount();
        if (!TextUtils.isEmpty(thresholdAmount)) {
            TngSecurityStorage.putString(context, Constantsutils.thresholdAmountConfigKey, thresholdAmount);
        }
        String movieUrl = getMovieUrl();
        if (!TextUtils.isEmpty(movieUrl)) {
            TngSecurityStorage.putString(context, Constantsutils.movieUrlKey, movieUrl);
        }

        String planeUrl = getPlaneUrl();
        if (!TextUtils.isEmpty(planeUrl)) {
            TngSecurityStorage.putString(context, Constantsutils.planeUrlKey, planeUrl);
        }

        String qrHeadUrl = getQrHeadUrl();
        if (!TextUtils.isEmpty(qrHeadUrl)) {
            TngSecurityStorage.putString(context, Constantsutils.qrHeadUrlKey, qrHeadUrl);
        }

        String tcUrl = getTcUrl();
        if (!TextUtils.isEmpty(tcUrl)) {
            TngSecurityStorage.putString(context, Constantsutils.tcUrlKey, tcUrl);
        }

        String jompayUrl = getJompayUrl();
        if (!TextUtils.isEmpty(jompayUrl)) {
            TngSecurityStorage.putString(context, Constantsutils.jompayUrlKey, jompayUrl);
        }
    }

    //获取最新的银行卡的长度
    public String getCardNumLen() {
        return getUrl("card_num_len");
    }

    //获取最新的银行卡的张数
    public String getCardsNum() {
        return getUrl("cards_num");
    }

    //获取top up金额的下限
    public String getLowerLimit() {
        return getUrl("lower_limit");
    }

    //获取top up金额的上限
    public String getUpperLimit() {
        return getUrl("upper_limit");
    }

    //获取reload_amount
    public String getReloadAmount() {
        return getUrl("reload_amount");
    }

    //获取最新threshold_amount
    public String getThresholdAmount() {
        return getUrl("threshold_amount");
    }

    //获取电影票下单页面
    public String getMovieUrl() {
        return getUrl("movie_module_url");
    }

    //获取飞机票下单页面
    public String getPlaneUrl() {
        return getUrl("plane_module_url");
    }

    //获取扫码结果的跳转页面
    public String getQrHeadUrl() {
        return getUrl("qr_head_url");
    }

    //获取TC的页面链接
    public String getTcUrl() {
        return getUrl("tc_url");
    }

    //获取JomPAY官网的页面链接
    public String getJompayUrl() {
        return getUrl("jompay_url");
    }
    /**
     * Serves every key, not only links. The match is exact and case-sensitive through
     * TextUtils.equals, and when an identification appears more than once the earliest entry in
     * the list wins.
     */
    private String getUrl(String identification) {
        if (!isEmpty(dataList)) {
            for (DataItem data : dataList) {
                if (data != null && TextUtils.equals(identification, data.data_identification)) {
                    return data.data_content;
                }
            }
        }
        return null;
    }

    private static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A non-static inner class, so each item keeps a reference to its AppversionModel. Serializing
     * an item also serializes that outer object, which works because AppversionModel is
     * Serializable.
     */
    private class DataItem implements Serializable {
        public String data_identification;
        public String data_content;
    }
}
