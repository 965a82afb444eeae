/*
 * Shows push notifications in a RecyclerView, one row per PushBean with avatar, relative time,
 * message text and an unread dot. The adapter keeps the caller's context and list; setData
 * replaces the list and addData appends to it, and both then redraw every row. onBindViewHolder
 * fills a row from the bean at its position. A click on a row marks that bean read both in memory
 * and in the Realm record with the same pushId, then redraws so the dot disappears.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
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
import com.pririnor.nuonuo.model.db.bean.PushBean;
import com.pririnor.nuonuo.tools.TimeUtil;

import java.util.List;

public class MessageNotifyAdapter extends RecyclerView.Adapter<MessageNotifyAdapter.MessageNotifyHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero; addData calls addAll on it directly,
     * so a list must be set before appending.
     */
    private List<PushBean> datas;

    public MessageNotifyAdapter(Context context, List<PushBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it appear at the
     * next redraw.
     */
    public void setData(List<PushBean> data) {
        this.datas = data;
        this.notifyDataSetChanged();
    }

    public void addData(List<PushBean> data) {
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public MessageNotifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_notify_item, parent, false);
        return new MessageNotifyHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageNotifyHolder holder, int position) {
        PushBean bean = datas.get(position);

        // Glide loads the avatar asynchronously into the recycled ImageView and shows the default
        // avatar if the load fails.
        Glide.with(context)
                .load(bean.getUserInfo().getAvatar())
                .error(R.drawable.img_avatar_default)
                .into(holder.imgAvatar);

        holder.textTime.setText(TimeUtil.getCompairedTime(bean.getAtCreation()));
        // The subtype picks the sentence appended to the sender's nickname; a subtype other than
        // 11, 12 or 13 sets no text, so the view keeps what it last showed.
        switch (bean.getSubtype()) {
            case 11: // liked
                holder.textContent.setText(bean.getUserInfo().getNickname() + "赞了您");
                break;
            case 12: // followed
                holder.textContent.setText(bean.getUserInfo().getNickname() + "关注了您");
                break;
            case 13: // wallet cashback
                holder.textContent.setText(bean.getUserInfo().getNickname() + "钱包返现");
                break;
        }

        // Both branches are set because holders are reused across positions, so the dot must be
        // decided afresh on every bind.
        if (bean.isRead()){
            holder.imgRedDot.setVisibility(View.GONE);
        } else {
            holder.imgRedDot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Non-static so the click listener can reach datas and notifyDataSetChanged on the enclosing
     * adapter.
     */
    class MessageNotifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgRedDot)
        ImageView imgRedDot;

        public MessageNotifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // The position is read at click time; it is NO_POSITION while the row is being
                // removed or the data has changed but not yet been laid out, and then the click is
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                PushBean pushBean = datas.get(getAdapterPosition());
                // The in-memory bean is updated first so the redraw that follows hides the dot at
                // once; the stored Realm record is a separate object and is updated in the
                // callback below.
                pushBean.setRead(true);
                notifyDataSetChanged();
                RealmWrapper.operate(realm -> {
                    PushBean stored = realm.where(PushBean.class)
                            .equalTo("pushId", pushBean.getPushId()).findFirst();
                    stored.setRead(true);
                });
            });

        }
    }
}
