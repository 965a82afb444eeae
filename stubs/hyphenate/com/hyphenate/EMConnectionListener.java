// Stand-in for the chat SDK's EMConnectionListener (com.hyphenate): told on the main thread when
// the chat connection comes up or goes down (onDisconnected carries an EMError code).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
