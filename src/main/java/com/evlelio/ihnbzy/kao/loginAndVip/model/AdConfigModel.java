/*
 * Read-only holder for the ad settings the server returns: an ad app id, one code id per ad slot,
 * one string per distribution channel, and integer switches and modes. There are no setters and no
 * constructor arguments, so the private fields can only be filled by reflection, such as a JSON
 * parser mapping reply keys onto same-named fields. Callers read the values back through the
 * getters alone.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.model;

/**
 * 广告配置：api/queryAdIdByPackage 的返回。
 */
public class AdConfigModel {

    /**
     * A key the reply leaves out keeps Java's default here: 0 for this and every other int field.
     */
    private int code;
    private int status;
    /**
     * This id, the four slot code ids and the channel strings stay null when the reply omits them.
     */
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    // Per-channel version strings; the channel whose value is "2.0.2" gets ads closed.
    private String tencent;
    private String xiaomi;
    private String huawei;
    private String baidu;
    private String oppo;
    private String vivo;
    private String honor;
    private String three;
    private String official;
    private String downly;
    private String harmony;
    /**
     * Like every int switch here, this reads 0 when the server never sent it, so 0 is the unset
     * value too.
     */
    private int closeAd;
    private int isShowSplashAd;
    private int vacationNormal;
    private int adGeneralMode;
    private String umengId;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getTencent() {
        return tencent;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getOppo() {
        return oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public String getHonor() {
        return honor;
    }

    public String getThree() {
        return three;
    }

    public String getOfficial() {
        return official;
    }

    public String getDownly() {
        return downly;
    }

    public String getHarmony() {
        return harmony;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public String getUmengId() {
        return umengId;
    }
}
