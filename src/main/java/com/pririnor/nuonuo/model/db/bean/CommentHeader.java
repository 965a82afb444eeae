package com.pririnor.nuonuo.model.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A tag an order comment can carry, keyed by headerId.
 */
public class CommentHeader extends RealmObject {

    @PrimaryKey
    private int headerId;
    private String name;

    public int getHeaderId() {
        return headerId;
    }

    public String getName() {
        return name;
    }
}
