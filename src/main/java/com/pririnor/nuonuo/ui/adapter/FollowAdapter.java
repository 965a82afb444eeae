/*
 * RecyclerView adapter that lists users with avatar, nickname and one of two buttons chosen by
 * isFollowed: unfollow when already followed, follow otherwise. Each holder's buttons look up the
 * user at the holder's current adapter position and pass its user id to the FollowListener. The
 * adapter does not change follow state itself; callers update the list and call setData or a
 * notify method to swap the buttons.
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

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowHolder> {

    private Context context;
    private FollowListener listener;
    private List<BasicUserObject> data;

    public FollowAdapter(Context context, List<BasicUserObject> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<BasicUserObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the list handed earlier to the constructor or
     * setData grows too, and it must not be null here.
     */
    public void addData(List<BasicUserObject> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follow_item, parent, false);
        return new FollowHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        final BasicUserObject user = data.get(position);
        // Glide loads the avatar into the recycled image view; a failed load shows the default
        // avatar drawable instead.
        Glide.with(context)
                .load(user.getAvatar())
                .error(R.drawable.img_avatar_default)
                .into(holder.imgAvatar);
        holder.textNickname.setText(user.getNickname());
        // Both branches set both buttons, since a recycled holder may still carry the other state
        // from its last user.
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
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setFollowListener(FollowListener listener) {
        this.listener = listener;
    }


    class FollowHolder extends RecyclerView.ViewHolder {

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

        public FollowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // textFollow is hidden once per holder, and nothing in the adapter shows it again.
            textFollow.setVisibility(View.GONE);
            btnFollow.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so it follows inserts and
                // removals; NO_POSITION appears while the holder is being removed or a data change
                // awaits layout, and data.get would then fail.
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

    public interface FollowListener {
        void follow(final String userId);

        void unFollow(final String userId);
    }
}
