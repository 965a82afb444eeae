package com.pririnor.nuonuo.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.requests.CommentRequest;
import com.pririnor.nuonuo.model.beans.requests.PostRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.MainRepository;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shared steps of the community tests (not a test). */
final class Community {

    private static final Random random = new Random();

    private Community() {
    }

    /** A city no other test posts in (no 市, 省 or 区, which the app strips). */
    static String freshCity() {
        return "测城" + (100000 + random.nextInt(900000));
    }

    /** Sends a request of the logged-in user through RequestFactory and waits for its status. */
    static int status(Consumer<Callback<StatusBean>> request) {
        int[] code = {-1};
        request.accept(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                code[0] = response.body().getStatusCode();
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                code[0] = 0;
            }
        });
        TestNuoApplication.await(() -> code[0] != -1);
        return code[0];
    }

    /** The logged-in user writes posts "<prefix>1".."<prefix>n" in city. */
    static void createPosts(String city, String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            PostRequest request = new PostRequest();
            request.setContent(prefix + i);
            request.setCity(city);
            status(c -> RequestFactory.getInstance().createPosts(request, c));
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

    static int comment(String postId, String content) {
        CommentRequest request = new CommentRequest();
        request.setContent(content);
        return status(c -> RequestFactory.getInstance().postsComment(postId, request, c));
    }

    /** Stores the catalogue (projects, hospitals) as the main screen's first start does. */
    static void catalogue() {
        int[] code = {-1};
        MainRepository repository = new MainRepository();
        repository.onBind();
        repository.initData(1, new IMainRepository.InitCallback() {
            @Override
            public void success(Page page) {
                code[0] = 5000;
            }

            @Override
            public void error(int error) {
                code[0] = error;
            }
        });
        TestNuoApplication.await(() -> code[0] != -1);
        repository.onUnBind();
    }

    /** The text of the latest toast, plain or built by SpecialToast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = view.findViewById(R.id.toast_tv);
        return (text != null ? text : (TextView) view.findViewById(R.id.toast_img_tv)).getText().toString();
    }

    /** The row of list whose view textId shows text, after laying the screen out. */
    static View row(RecyclerView list, int textId, String text) {
        texts((Activity) list.getContext());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the visible views, laid out on a tall screen. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 12000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
