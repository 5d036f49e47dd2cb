/*
 * Holds the version-check answer inside versiondata: whether a newer version exists, its name,
 * download URL, notes and the enforce flag.
 */
package com.qualanex.chetuotuo.driver.bean;

/**
 * The version check answer; is_have 0 means up to date, enforce 1 a forced update.
 */
public class VersionBean {
    private VersiondataBean versiondata;

    public VersiondataBean getVersiondata() {
        return versiondata;
    }

    public static class VersiondataBean {
        private int is_have;
        private String newversion;
        private String downloadurl;
        private String upgradetext;
        /**
         * An Integer, so it stays null when the key is absent, unlike is_have, which falls back to
         * 0; unboxing a null enforce throws.
         */
        private Integer enforce;

        public int getIs_have() {
            return is_have;
        }

        public String getNewversion() {
            return newversion;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public String getUpgradetext() {
            return upgradetext;
        }

        public Integer getEnforce() {
            return enforce;
        }
    }
}
