// Stand-in for the chat SDK's EMMessage (com.hyphenate.chat): one chat message (text, image or
// voice) from the logged-in user to a peer, with string attributes. A received message is the
// copy EMChatManager.sendMessage hands to the peer's conversation.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final Type type;
    private final Direct direct;
    private final String from;
    final String to;
    private final EMMessageBody body;
    private final long msgTime;
    private final Map<String, String> attributes = new HashMap<>();
    volatile Status status = Status.CREATE;
    volatile boolean unread;

    private EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body, long msgTime) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** The image is sent as its file; sendOriginalImage changes nothing here. */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imagePath), to);
    }

    public static EMMessage createVoiceSendMessage(String voicePath, int seconds, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(voicePath, seconds), to);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        return new EMMessage(type, Direct.SEND, EMClient.getInstance().currentUser(), to, body,
                System.currentTimeMillis());
    }

    /** The peer's copy: RECEIVE, delivered and unread, same body, time and attributes. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, from, to, body, msgTime);
        copy.attributes.putAll(attributes);
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getFrom() {
        return from;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** defaultValue when the attribute is absent or was set to null. */
    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }
}
