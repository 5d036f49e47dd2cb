// Stands in for the WeChat open SDK's WXAPIFactory (not available here). No WeChat app is
// installed, so sendReq answers false unless a test's own call to setWeChatInstalled(true) says
// one takes the requests.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static boolean weChatInstalled = false;

    public static void setWeChatInstalled(boolean installed) {
        weChatInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return weChatInstalled;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return weChatInstalled && registeredAppId != null && registeredAppId.equals(req.appId);
            }
        };
    }
}
