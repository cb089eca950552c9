// Stand-in for Hyphenate's EMCallBack: the answer of a sign-in service call (login, logout).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
