// Stand-in for the chat SDK's EMMessageListener (com.hyphenate): registered with
// EMClient.getInstance().chatManager(); the stand-in calls onMessageReceived on the main thread
// for each delivered message and never calls the other methods.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
