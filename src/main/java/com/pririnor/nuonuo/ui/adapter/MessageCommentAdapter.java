/*
 * Lists comment push notifications, each row showing the sender's nickname, text, relative time
 * and a red dot while unread. The list can be replaced with setData or extended with addData, and
 * both redraw every row. Tapping a row marks its PushBean read in memory, redraws so the dot
 * disappears at once, then writes the read flag to the Realm record with the same pushId.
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

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.PushBean;
import com.pririnor.nuonuo.tools.TimeUtil;

import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.MessageCommentHolder> {
    private List<PushBean> datas;
    private Context context;

    public MessageCommentAdapter(Context context, List<PushBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Replaces the list reference instead of copying it, so later changes by the caller show up on
     * the next redraw.
     */
    public void setData(List<PushBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is currently held, which may be the caller's own list object.
     */
    public void addData(List<PushBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MessageCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.message_comment_item, parent, false);
        return new MessageCommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageCommentHolder holder, int position) {
        PushBean bean = datas.get(position);
        holder.textNickname.setText(bean.getUserInfo().getNickname());
        holder.textContent.setText(bean.getContent());
        holder.textTime.setText(TimeUtil.getCompairedTime(bean.getAtCreation()));
        // Both branches set visibility so a recycled row never keeps the previous item's dot
        // state.
        if(bean.isRead()){
            holder.imgRedDot.setVisibility(View.GONE);
        }else{
            holder.imgRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }




    class MessageCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgRedDot)
        ImageView imgRedDot;


        public MessageCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 点击后标记为已读，并同步到数据库
            itemView.setOnClickListener(v -> {
                // NO_POSITION covers a tap on a row that is being removed or not yet laid out,
                // where datas.get would have no valid index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                final PushBean pushBean = datas.get(getAdapterPosition());
                pushBean.setRead(true);
                // The in-memory flag is set and redrawn before the database write, so the dot
                // hides even before Realm finishes.
                notifyDataSetChanged();
                RealmWrapper.operate(realm -> {
                    // Looks up the stored copy by pushId, since the bean in the list may not be
                    // the object managed by this Realm.
                    PushBean stored = realm.where(PushBean.class).equalTo("pushId", pushBean.getPushId()).findFirst();
                    stored.setRead(true);
                });
            });
        }
    }

}
