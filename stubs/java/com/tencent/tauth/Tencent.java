/*
 * Stand-in for the QQ share SDK's Tencent entry point. The SDK is not served by a registry and QQ
 * sharing is a sign-in/share service that is not rebuilt: every share reports to the listener that
 * QQ is not available.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available",
                "app " + appId + ", share type " + params.getInt("req_type")));
    }
}
