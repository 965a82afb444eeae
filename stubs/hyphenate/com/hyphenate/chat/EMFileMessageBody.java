// Stand-in for the chat SDK's EMFileMessageBody (com.hyphenate.chat): content kept in a local file
// (image or voice). Sender and receiver share the sender's file.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    /** The file's path. */
    public String getLocalUrl() {
        return localUrl;
    }
}
