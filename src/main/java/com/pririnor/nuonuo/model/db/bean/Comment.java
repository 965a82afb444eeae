package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;

/**
 * A comment on a post; atUser is the user it replies to, or null.
 */
public class Comment extends RealmObject {

    private String commentId;
    private String content;
    private long atCreation;
    private BasicUserObject user;
    private BasicUserObject atUser;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getAtCreation() {
        return atCreation;
    }

    public BasicUserObject getUser() {
        return user;
    }

    public BasicUserObject getAtUser() {
        return atUser;
    }
}
