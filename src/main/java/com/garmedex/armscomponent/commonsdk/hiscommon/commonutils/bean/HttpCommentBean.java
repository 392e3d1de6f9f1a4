/*
 * Carries the common fields of every request bean. All of them are set by
 * HttpCommonDataUtil.getHttpCommentBean, and the class has setters only.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The request fields every request bean sends to the pay and report services, filled by
 * HttpCommonDataUtil.getHttpCommentBean.
 */
public class HttpCommentBean {
    /**
     * The per-install id from HttpCommonDataUtil.getNcoId, which is kept in the prefs.
     */
    private String ncoId;
    private String pkgName;
    /**
     * Can stay null when the package info lookup fails.
     */
    private String versionName;
    /**
     * "" until an attribution channel has been saved.
     */
    private String channel;
    private String platform;
    private String osVersion;
    /**
     * Brand and model joined by a space.
     */
    private String deviceModel;

    public void setNcoId(String ncoId) {
        this.ncoId = ncoId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
