// Stand-in for the chat SDK's EMChatManager (com.hyphenate.chat): keeps each user's conversations
// (one per peer) in memory and delivers sent messages to the peer's side at once.
package com.hyphenate.chat;

import android.graphics.Bitmap;

import com.hyphenate.EMMessageListener;
import com.hyphenate.util.ImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Owner's user name, then peer's user name. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The logged-in user's conversation with username; null only when absent and create is false. */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean create) {
        return conversation(EMClient.getInstance().currentUser(), username, create);
    }

    /** The logged-in user's conversations by peer, oldest first, including ones with no message yet. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(EMClient.getInstance().currentUser()));
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /**
     * Stores the message as sent in the sender's conversation and, when the peer has an account,
     * a received copy in the peer's conversation with the sender, then tells the message listeners.
     */
    public void sendMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        conversation(message.getFrom(), message.to, true).addMessage(message);
        if (EMClient.getInstance().hasAccount(message.to)) {
            EMMessage received = message.receivedCopy();
            conversation(message.to, message.getFrom(), true).addMessage(received);
            EMClient.post(() -> {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(Collections.singletonList(received));
                }
            });
        }
    }

    /** Writes the image's thumbnail (scaled from its file) to thumbnailLocalPath; blocks. */
    public void downloadThumbnail(EMMessage message) {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Bitmap thumbnail = ImageUtils.decodeScaleImage(body.getLocalUrl(), 320, 320);
        if (thumbnail == null) {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        try (FileOutputStream out = new FileOutputStream(body.thumbnailLocalPath())) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.status = EMMessage.Status.SUCCESS;
        } catch (IOException e) {
            message.status = EMMessage.Status.FAIL;
        }
    }

    private synchronized EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> own = conversationsOf(owner);
        EMConversation conversation = own.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer);
            own.put(peer, conversation);
        }
        return conversation;
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        return own;
    }
}
