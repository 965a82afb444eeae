/*
 * Shows one row per chat conversation in a RecyclerView, with the last message's digest, relative
 * time, nickname, avatar and unread dot, and opens ChatActivity on tap. The conversation list is
 * kept as the caller passed it. onBindViewHolder first resets the recycled row, then fills it in
 * one of two ways. The "kefu" conversation gets a fixed name, color and icon. Any other
 * conversation is filled from its ext field, split on "$" into avatar URL and nickname.
 * getMsgDigest turns the last message into preview text by its type.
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
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.ChatActivity;

import java.util.List;

public class MessageChatAdapter extends RecyclerView.Adapter<MessageChatAdapter.MessageChatHolder> {
    private List<EMConversation> conversations;
    private Context context;

    public MessageChatAdapter(Context context, List<EMConversation> conversations) {
        this.conversations = conversations;
        this.context = context;
    }

    @Override
    public MessageChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.message_follow_item, parent, false);
        return new MessageChatHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageChatHolder holder, int position) {
        // Position is supplied by RecyclerView and indexes the list passed to the constructor.
        final EMConversation conversation = conversations.get(position);
        //消息内容
        if (conversation.getAllMsgCount() != 0) {//如果有消息记录
            //获取最新一条消息
            EMMessage lastMsg = conversation.getLastMessage();
            // Only rows with at least one message get a digest; the time below falls back to an
            // empty string for empty conversations.
            holder.textContent.setText(getMsgDigest(lastMsg));
        }
        //设置时间
        holder.textTime.setText(conversation.getAllMsgCount() != 0 ? TimeUtil.getCompairedTime(conversation.getLastMessage().getMsgTime()) : "");
        //设置头像、昵称
        System.out.println("id = " + conversation.conversationId());
        // A recycled row first drops the previous conversation's name, avatar, tap and dot, which
        // an ext field without "avatar$nickname" does not replace.
        holder.textNickname.setText("");
        // Loading a null model with an error drawable puts the default avatar in the view,
        // replacing any image left from the row's previous conversation.
        Glide.with(context).load((String) null).error(R.drawable.img_avatar_default).into(holder.imgAvatar);
        holder.itemView.setOnClickListener(null);
        holder.imgRedDot.setVisibility(View.GONE);
        //hardCode!!
        if( conversation.conversationId().equals("kefu")){
            holder.textNickname.setText("医美顾问");
            holder.textNickname.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.imgAvatar.setImageResource(R.mipmap.ic_launcher);
            //设置点击事件
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", "kefu");
                context.startActivity(intent);
            });
        } else {
            final String userinfo = conversation.getExtField();
            System.out.println(userinfo);
            // Returning here skips the red-dot step, so such rows keep the reset state: blank
            // name, default avatar, no click handler and no dot.
            if (userinfo.contains("empty_avatar") || userinfo.contains("empty_nick")) return;
            if (userinfo.contains("$")) {
                // 扩展字段格式：头像$昵称
                String[] info = userinfo.split("\\$");
                System.out.println(info[0]);
                System.out.println(info[1]);
                holder.textNickname.setText(info[1]);
                // The color is set explicitly because a row recycled from the "kefu" entry would
                // otherwise keep the accent color.
                holder.textNickname.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));
                Glide.with(context)
                        .load(info[0])
                        .error(R.drawable.img_avatar_default)
                        .into(holder.imgAvatar);
                //设置点击事件
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", conversation.conversationId());
                    intent.putExtra("avatar", info[0]);
                    intent.putExtra("nick", info[1]);
                    context.startActivity(intent);
                    // The dot is hidden at once on tap; a later rebind sets it again from the last
                    // message's unread flag.
                    holder.imgRedDot.setVisibility(View.GONE);
                });
            }
            //设置小红点
            if (conversation.getAllMsgCount() != 0 && conversation.getLastMessage().isUnread()) {
                holder.imgRedDot.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return conversations == null ? 0 : conversations.size();
    }

    //根据消息内容和消息类型获取消息内容提示
    private String getMsgDigest(EMMessage message) {
        // Types other than image, voice and text keep this empty string as their preview.
        String digest = "";
        switch (message.getType()) {
            case IMAGE:
                digest = "[图片]";
                break;
            case VOICE:
                digest = "[语音]";
                break;
            case TXT:
                // A TXT message's body is a text body, whose message string is shown unchanged as
                // the preview.
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                digest = txtBody.getMessage();
                break;
            default:
                break;
        }
        return digest;
    }



    class MessageChatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.imgRedDot)
        ImageView imgRedDot;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.textTime)
        TextView textTime;


        public MessageChatHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated view binder, so they are ready
            // before any bind call.
            ButterKnife.bind(this, itemView);
        }
    }




}
