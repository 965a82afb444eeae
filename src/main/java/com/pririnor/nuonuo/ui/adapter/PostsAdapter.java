/*
 * Shows a list of posts in a RecyclerView. Each row inflates posts_item, and PostsHolder binds its
 * views through ButterKnife. onBindViewHolder fills those views from the Post at that position,
 * including a comma-joined list of project names looked up in Realm. Tapping a row opens
 * PostsDetailActivity with the post's postId. The menu button opens a BottomSheet: option 0 opens
 * PostsEditActivity, and option 1 sends a delete request that notifies the DeletePostListener when
 * it succeeds. The binding code and the click handlers share the posts list; setData replaces it
 * and addData appends to it, and both then refresh the whole list.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.BottomSheet;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.PostsDetailActivity;
import com.pririnor.nuonuo.ui.activity.PostsEditActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostsHolder> {
    /**
     * The list may be null, and getItemCount then reports zero rows. Click handlers index into
     * this same list at click time.
     */
    private List<Post> posts = null;
    private Context    context;

    public PostsAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every visible row.
     */
    public void setData(List<Post> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so a list must already be set and must support addAll.
     */
    public void addData(List<Post> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public PostsAdapter.PostsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.posts_item, parent, false);
        return new PostsHolder(view);
    }

    /**
     * The before and after images load only when their lists have at least one entry, and only the
     * first image of each is shown; otherwise the view is cleared.
     */
    @Override
    public void onBindViewHolder(PostsAdapter.PostsHolder holder, int position) {
        Post post = posts.get(position);
        holder.textNickname.setText(post.getUser().getNickname());
        Glide.with(context)
                .load(post.getUser().getAvatar())
                .error(R.drawable.img_avatar_default)
                .into(holder.imgAvatar);
        holder.textCity.setText(post.getCity());
        // The relative time comes from the update timestamp, while textDate below shows the
        // creation timestamp in the yyyy.MM.dd pattern.
        holder.textTime.setText(TimeUtil.getCompairedTime(post.getAtUpdation()));
        holder.textContent.setText(post.getContent());
        holder.textDate.setText(TimeUtil.getDate(post.getAtCreation(), "yyyy.MM.dd"));
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        holder.textView.setText(String.valueOf(post.getReadCount()));
        holder.textComment.setText(String.valueOf(post.getCommentCount()));
        holder.textType.setText(getProjectName(post.getProjects()));
        if (post.getExample().getBefore() != null && post.getExample().getBefore().size() > 0) {
            String before = post.getExample().getBefore().get(0).getImage();
            Glide.with(context)
                    .load(before)
                    .into(holder.imgBefore);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled holder does
            // not keep the previous post's image.
            Glide.clear(holder.imgBefore);
        }
        if (post.getExample().getAfter() != null && post.getExample().getAfter().size() > 0) {
            String after = post.getExample().getAfter().get(0).getImage();
            Glide.with(context)
                    .load(after)
                    .into(holder.imgAfter);
        } else {
            Glide.clear(holder.imgAfter);
        }

    }

    /**
     * Builds the project label from the children of each top-level project; the top-level ids
     * themselves are never looked up. For each child, it queries Realm for the Project with the
     * matching projectId and appends ",name" when one exists. For example, children that match
     * projects named A and B give ",A,B", which becomes "A,B".
     */
    private String getProjectName(List<ProjectParam> projects) {
        StringBuilder sb = new StringBuilder();
        for (ProjectParam project : projects) {
            List<ProjectParam> children = project.getChildren();
            for (ProjectParam child : children) {
                RealmWrapper.operate(realm -> {
                    Project result = realm.where(Project.class)
                            .equalTo("projectId", child.getProjectId()).findFirst();
                    if (result != null) {
                        sb.append(",")
                                .append(result.getName());
                    }
                });
            }
        }
        // This drops the leading comma. A builder holding only "," (one match with an empty name)
        // or nothing at all yields "".
        if (sb.length() > 1) {
            return sb.substring(1);
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * The class is inner, not static, so the click handlers can reach the adapter's context, posts
     * and listener.
     */
    class PostsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnMenu)
        ImageButton btnMenu;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView        textNickname;
        @BindView(R.id.textCity)
        TextView        textCity;
        @BindView(R.id.textTime)
        TextView        textTime;
        @BindView(R.id.textContent)
        TextView        textContent;
        @BindView(R.id.imgBefore)
        ImageView       imgBefore;
        @BindView(R.id.imgAfter)
        ImageView       imgAfter;
        @BindView(R.id.textDate)
        TextView        textDate;
        @BindView(R.id.textComment)
        TextView        textComment;
        @BindView(R.id.textView)
        TextView        textView;
        @BindView(R.id.textType)
        TextView        textType;

        public PostsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read when the click happens, not when the holder is created, so it
            // stays correct after the holder is recycled. NO_POSITION means the item was removed
            // or the layout is still pending.
            itemView.setOnClickListener((view) -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, PostsDetailActivity.class);
                intent.putExtra("postId", posts.get(getAdapterPosition()).getPostId());
                context.startActivity(intent);
            });
            // A new BottomSheet is built on every menu click, and the index of the chosen label is
            // passed to the callback.
            btnMenu.setOnClickListener(v -> {
                BottomSheet bottomSheet = new BottomSheet(context, "编辑", "删除");
                bottomSheet.setOnPopClickListener(position -> {
                    // The position is checked again because the sheet can be answered after the
                    // item has moved or been removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(context, PostsEditActivity.class);
                            intent.putExtra("postId", posts.get(getAdapterPosition()).getPostId());
                            context.startActivity(intent);
                            break;
                        case 1:
                            RequestFactory.getInstance()
                                    .deletePost(posts.get(getAdapterPosition()).getPostId(),
                                            new Callback<StatusBean>() {
                                                @Override
                                                public void onResponse(
                                                        Call<StatusBean> call,
                                                        Response<StatusBean> response) {
                                                    // The delete counts as done only when the HTTP call
                                                    // succeeds and the body's status code equals
                                                    // REQ_SUCCESS_CODE. The adapter does not remove the
                                                    // post itself; it only informs the listener.
                                                    if (response.isSuccessful() &&
                                                            response.body()
                                                                    .getStatusCode() ==
                                                                    ResponseConfig.REQ_SUCCESS_CODE) {
                                                        if (listener != null){
                                                            listener.success();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(
                                                        Call<StatusBean> call,
                                                        Throwable t) {

                                                }
                                            });
                        default:
                            break;
                    }
                })
                         .show();
            });
        }
    }
    /**
     * This stays null until setDeletePostListener is called, and success() is only invoked when it
     * is set.
     */
    private DeletePostListener listener;

    public void setDeletePostListener(DeletePostListener listener) {
        this.listener = listener;
    }

    public interface DeletePostListener {
        void success();
    }
}
