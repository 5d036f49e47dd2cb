// Stands in for the WeChat open SDK's IWXAPI (not available here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when WeChat does not take it. */
    boolean sendReq(PayReq req);
}
