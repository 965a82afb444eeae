/*
 * Shows users in a RecyclerView, each row with an avatar, a nickname and either a follow or an
 * unfollow button chosen by the user's followed flag. setData replaces the list and addData
 * appends to it, and both redraw every row. Row holders read the adapter's current list and
 * FollowListener when a click happens. So the listener may be set after rows exist, and a click
 * passes only the clicked user's id.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansHolder> {

    private List<BasicUserObject> data;
    private Context context;
    private FollowListener listener;

    public FansAdapter(Context context, List<BasicUserObject> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<BasicUserObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and must support addAll, because new items go into that
     * list object itself.
     */
    public void addData(List<BasicUserObject> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public FansHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_item, parent, false);
        return new FansHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FansHolder holder, int position) {
        BasicUserObject user = data.get(position);
        // If Glide cannot load the avatar, the default avatar drawable is shown in the circular
        // image instead.
        Glide.with(context).load(user.getAvatar())
                .error(R.drawable.img_avatar_default)
                .into(holder.imgAvatar);
        holder.textNickname.setText(user.getNickname());
        // A followed user shows the unfollow button and any other user shows the follow button.
        // Both branches set both buttons because a recycled holder may still carry the other
        // state.
        if (user.isFollowed()) {
            holder.btnNoFollow.setVisibility(View.VISIBLE);
            holder.btnFollow.setVisibility(View.GONE);
        } else {
            holder.btnFollow.setVisibility(View.VISIBLE);
            holder.btnNoFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return data == null ? 0 : data.size();
    }

    public void setFollowListener(FollowListener listener) {
        this.listener = listener;
    }

    public interface FollowListener {
        void follow(String userId);
        void unFollow(String userId);
    }

    class FansHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;

        @BindView(R.id.textNickname)
        TextView textNickname;

        @BindView(R.id.textFollow)
        TextView textFollow;

        @BindView(R.id.btnFollow)
        Button btnFollow;

        @BindView(R.id.btnNoFollow)
        Button btnNoFollow;

        public FansHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The follow text is hidden once when each holder is created, and this adapter never
            // shows it again.
            textFollow.setVisibility(View.GONE);
            btnFollow.setOnClickListener(v -> {
                // NO_POSITION means the row no longer maps to an adapter position, so the click is
                // dropped instead of indexing the list with it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null) {
                    listener.follow(data.get(getAdapterPosition()).getUserId());
                }
            });
            btnNoFollow.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null) {
                    listener.unFollow(data.get(getAdapterPosition()).getUserId());
                }
            });
        }
    }
}
