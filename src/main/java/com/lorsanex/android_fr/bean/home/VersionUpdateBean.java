/*
 * Version-check response. data holds the server's versionCode, versionName, appCssType and change
 * notes. DataBean is Serializable and the outer bean is not, so only DataBean can be stored in a
 * Bundle as a Serializable.
 */
package com.lorsanex.android_fr.bean.home;

import java.io.Serializable;

/**
 * 版本更新 (/fr/1.0/app/version)
 */
public class VersionUpdateBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VersionUpdateBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    public static class DataBean implements Serializable {
        private int versionCode;
        private String versionName;
        /**
         * The value 0 is the one AppConfig.grayMode documents as black-and-white mode.
         */
        private int appCssType;
        private String modifyContent;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getAppCssType() {
            return appCssType;
        }

        public String getModifyContent() {
            return modifyContent;
        }

        @Override
        public String toString() {
            // Leaves out modifyContent, so logged output omits the change notes.
            return "DataBean{versionCode=" + versionCode + ", versionName='" + versionName
                    + "', appCssType=" + appCssType + "}";
        }
    }
}
