package com.pririnor.nuonuo.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.TestScreens;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.requests.CommentRequest;
import com.pririnor.nuonuo.model.beans.requests.PostRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.bean.Image;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.PostExample;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Steps only the community tests take. */
final class Community {

    private static final Random random = new Random();

    private Community() {
    }

    /** A city no other test posts in (no 市, 省 or 区, which the app strips). */
    static String freshCity() {
        return "测城" + (100000 + random.nextInt(900000));
    }

    /** The logged-in user writes a post (sent as PostsEditActivity sends it). */
    static void createPost(PostRequest request) {
        TestNuoApplication.<StatusBean>call(c -> RequestFactory.getInstance().createPosts(request, c));
    }

    /** The logged-in user writes a post with one before and one after picture in city; answers the picture's address. */
    static String createPicturedPost(String city, String content) {
        Image image = new Image();
        image.setImage("http://127.0.0.1:" + TestNuoApplication.server().port() + "/app/user/h5/img/big.png");
        PostExample example = new PostExample();
        example.setBefore(new RealmList<>());
        example.getBefore().add(image);
        example.setAfter(new RealmList<>());
        example.getAfter().add(image);
        PostRequest request = new PostRequest();
        request.setContent(content);
        request.setCity(city);
        request.setExample(example);
        createPost(request);
        return image.getImage();
    }

    /** The logged-in user writes posts "<prefix>1".."<prefix>n" in city. */
    static void createPosts(String city, String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            PostRequest request = new PostRequest();
            request.setContent(prefix + i);
            request.setCity(city);
            createPost(request);
        }
    }

    /** Fetches the feed of city (page 1) as the feed does, which stores its posts locally. */
    static List<Post> feed(String city) {
        List<Post> posts = new ArrayList<>();
        boolean[] done = {false};
        new CommunityRepository().getPostRemote(city, "$", 1, new ICommunityRepository.GetPostRemoteCallback() {
            @Override
            public void success(List<Post> results, Page page) {
                posts.addAll(results);
                done[0] = true;
            }

            @Override
            public void error(int code) {
                done[0] = true;
            }
        });
        TestNuoApplication.await(() -> done[0]);
        return posts;
    }

    /** A post of the logged-in user in a fresh city, stored locally as the feed stores it. */
    static Post storedPost(String content) {
        String city = freshCity();
        createPosts(city, content, 1);
        return feed(city).get(0);
    }

    static void comment(String postId, String content) {
        CommentRequest request = new CommentRequest();
        request.setContent(content);
        TestNuoApplication.<StatusBean>call(c -> RequestFactory.getInstance().postsComment(postId, request, c));
    }

    /** The row of list whose view textId shows text, after laying the screen out. */
    static View row(RecyclerView list, int textId, String text) {
        TestScreens.texts((Activity) list.getContext());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(textId);
            if (shown != null && shown.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Once the pictured post's row shows its before picture, binds that row to the plain post, as recycling does; answers the row's before picture. */
    static ImageView rebindPicturedRow(RecyclerView list, String pictured, String plain) {
        View row = row(list, R.id.textContent, pictured);
        ImageView before = row.findViewById(R.id.imgBefore);
        TestNuoApplication.await(() -> before.getDrawable() != null);
        TestScreens.rebind(list, list.getChildAdapterPosition(row), list.getChildAdapterPosition(row(list, R.id.textContent, plain)));
        return before;
    }
}
