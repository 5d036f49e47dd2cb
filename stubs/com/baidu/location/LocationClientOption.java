// Stands in for the Baidu location SDK's com.baidu.location.LocationClientOption (not served
// here): only the request interval is used.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /**
     * Milliseconds between fixes; below 1000 the client locates once per start.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
