// Stand-in for the chat SDK's EMMessageBody (com.hyphenate.chat): the content of an EMMessage.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
