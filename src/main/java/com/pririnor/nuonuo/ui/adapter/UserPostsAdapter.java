/*
 * Shows a list of Post entries as rows of the community_item layout: author nickname and avatar,
 * city, times, text, read and comment counts, the names of the post's projects, and one before and
 * one after image. onBindViewHolder fills each row straight from the Post, except the project
 * names, which getProjectName resolves by id through RealmWrapper. Tapping a row opens
 * PostsDetailActivity with that post's id, read from the same posts list the adapter is showing.
 * setData swaps the list reference, while addData appends to whichever list is currently held.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.PostsDetailActivity;

import java.util.List;

/**
 * Typed on the base ViewHolder, so onBindViewHolder casts each holder to CommunityHolder;
 * onCreateViewHolder only ever creates CommunityHolder, so the casts hold.
 */
public class UserPostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Post> posts;

    public UserPostsAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later addData calls append to that
     * list.
     */
    public void setData(List<Post> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    public void addData(List<Post> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item, parent, false);
        return new CommunityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Expects the post, its user and its example to be non-null; the calls below dereference
        // each of them.
        Post post = posts.get(position);
        ((CommunityHolder) holder).textNickname.setText(post.getUser().getNickname());
        // When the avatar fails to load, the default avatar drawable is shown instead.
        Glide.with(context).load(post.getUser().getAvatar()).error(R.drawable.img_avatar_default).into(((CommunityHolder) holder).imgAvatar);
        ((CommunityHolder) holder).textCity.setText(post.getCity());
        ((CommunityHolder) holder).textTime.setText(TimeUtil.getCompairedTime(post.getAtUpdation()));
        ((CommunityHolder) holder).textContent.setText(post.getContent());
        ((CommunityHolder) holder).textDate.setText(TimeUtil.getDate(post.getAtCreation(), "yyyy.MM.dd"));
        ((CommunityHolder) holder).textView.setText(String.valueOf(post.getReadCount()));
        ((CommunityHolder) holder).textComment.setText(String.valueOf(post.getCommentCount()));
        ((CommunityHolder) holder).textType.setText(getProjectName(post.getProjects()));
        // Only the first before image is loaded. If the list is null or empty, the view is cleared
        // of whatever it last showed.
        if (post.getExample().getBefore() != null && post.getExample().getBefore().size() > 0) {
            String before = post.getExample().getBefore().get(0).getImage();
            Glide.with(context).load(before).into(((CommunityHolder) holder).imgBefore);
        } else {
            Glide.clear(((CommunityHolder) holder).imgBefore);
        }
        if (post.getExample().getAfter() != null && post.getExample().getAfter().size() > 0) {
            String after = post.getExample().getAfter().get(0).getImage();
            Glide.with(context).load(after).into(((CommunityHolder) holder).imgAfter);
        } else {
            Glide.clear(((CommunityHolder) holder).imgAfter);
        }
    }

    /**
     * Joins with commas the names of the children of every given parameter; top-level parameters
     * add only their children, and child ids with no Project record are skipped. params and each
     * child list must be non-null.
     */
    private String getProjectName(List<ProjectParam> params) {
        StringBuilder sb = new StringBuilder();
        for (ProjectParam param : params) {
            for (ProjectParam child : param.getChildren()) {
                // Each matched name is appended after a comma, so the text always starts with one
                // extra comma that is cut off at the end.
                RealmWrapper.operate(realm -> {
                    Project project = realm.where(Project.class)
                            .equalTo("projectId", child.getProjectId()).findFirst();
                    if (project != null) {
                        sb.append(",").append(project.getName());
                    }
                });
            }
        }
        // Removes the leading comma: children resolving to A and B build ",A,B" and return "A,B";
        // when nothing matched, the builder is empty and "" comes back.
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return posts == null ? 0 : posts.size();
    }

    /**
     * Inner rather than static, so the click handler can read the adapter's context and posts.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textCity)
        TextView textCity;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imgBefore)
        ImageView imgBefore;
        @BindView(R.id.imgAfter)
        ImageView imgAfter;
        @BindView(R.id.textDate)
        TextView textDate;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.textType)
        TextView textType;

        public CommunityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Ignores clicks on a row whose position is unknown, since posts.get needs a valid
                // index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context,PostsDetailActivity.class);
                intent.putExtra("postId",posts.get(getAdapterPosition()).getPostId());
                context.startActivity(intent);
            });
        }
    }
}
