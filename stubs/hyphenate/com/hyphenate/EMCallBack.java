// Stand-in for the chat SDK's EMCallBack (com.hyphenate): the result of an asynchronous call such
// as EMClient.login. The stand-in calls it on the main thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
