// Stand-in for the chat SDK's EMImageMessageBody (com.hyphenate.chat): an image message's file.
// There is no server, so the remote and thumbnail URLs are the file's path (Glide loads it).
package com.hyphenate.chat;

import com.hyphenate.util.PathUtil;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String getRemoteUrl() {
        return getLocalUrl();
    }

    public String getThumbnailUrl() {
        return getLocalUrl();
    }

    /** Where EMChatManager.downloadThumbnail writes the thumbnail: "th" + file name in the image dir. */
    public String thumbnailLocalPath() {
        return new File(PathUtil.getInstance().getImagePath(), "th" + new File(getLocalUrl()).getName()).getPath();
    }
}
