/*
 * Holds the pay_deposit answer: an order string for Alipay or the fields a WeChat pay request
 * needs, whichever the server fills.
 */
package com.qualanex.chetuotuo.driver.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order: the Alipay order string or the WeChat request fields.
 */
public class PayResultBean {
    private String alipay;
    private WechatBean wechat;

    public String getAlipay() {
        return alipay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public static class WechatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, as sent.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
