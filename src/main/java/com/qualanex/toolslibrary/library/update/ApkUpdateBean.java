/*
 * Bundles one offered update's download address, force flag, release text and version string as a
 * Serializable bean, so it can travel whole in an intent extra; it does nothing beyond plain
 * getters and setters with no checks.
 */
package com.qualanex.toolslibrary.library.update;

import java.io.Serializable;

/**
 * A new app version offered for download; travels to the update screen as an intent extra.
 */
public class ApkUpdateBean implements Serializable {

    private String downloadUrl;
    /**
     * False unless setForce is called.
     */
    private boolean force;
    private String updateText;
    private String newVersion;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
