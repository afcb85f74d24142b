/* Stand-in for the QQ share SDK's IUiListener (the SDK is not served by a registry): the result of a QQ call. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
