// Stand-in for the chat SDK's EMGroupManager (com.hyphenate.chat): the app uses no groups, so
// there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
