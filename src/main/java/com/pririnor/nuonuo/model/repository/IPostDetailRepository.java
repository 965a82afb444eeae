/*
 * Acts on one post identified by postId. It can like the post, page through its comments, fetch a
 * share URL, load the post and report it.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

public interface IPostDetailRepository extends BaseRepository
{
    void like(String postId,LikeCallback callback);

    void getComments(String postId, int forPage, GetCommentCallback callback);

    void getPostShareUrl(String postId, GetPostShareUrlCallback callback);

    /**
     * getPost uses a callback with no error method, unlike the other four calls here.
     */
    void getPost(String postId, GetPostCallback callback);

    void report(String postId, ReportCallback callback);

    interface LikeCallback {
        void success();
        void error(int code);
    }

    interface GetCommentCallback {
        /**
         * The comment list for the requested page arrives together with its Page.
         */
        void success(List<Comment> hotComments, Page page);
        void error(int code);
    }

    interface GetPostShareUrlCallback {
        /**
         * The share URL arrives as a plain string.
         */
        void success(String url);
        void error(int code);
    }

    interface GetPostCallback {
        void success(Post post);
    }

    interface ReportCallback {
        void success();
        void error(int code);
    }
}
