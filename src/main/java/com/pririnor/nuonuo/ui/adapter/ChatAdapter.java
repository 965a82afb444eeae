/*
 * Shows one Hyphenate chat conversation in a RecyclerView, one row per message. The rows come from
 * a snapshot array that the inner Handler rebuilds from the conversation whenever refresh,
 * refreshSelectLast or refreshSeekTo posts to it. Until the first such message is handled,
 * messages is null and the list is empty. getItemViewType picks one of six row kinds from message
 * type and direction, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills in avatar, content and time, and for sent images it decodes a local
 * thumbnail on a background task through showImageView.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.tools.VoicePlayClickListener;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;

import io.realm.Realm;

import java.io.File;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType returns them and onCreateViewHolder branches on them, so
     * both must change together; only their being distinct matters.
     */
    private static final int TYPE_TXT_LEFT = 11;
    private static final int TYPE_TXT_RIGHT = 12;
    private static final int TYPE_IMAGE_LEFT = 13;
    private static final int TYPE_IMAGE_RIGHT = 14;
    private static final int TYPE_VOICE_LEFT = 15;
    private static final int TYPE_VOICE_RIGHT = 16;
    /**
     * Peer id that the constructor passes to getConversation.
     */
    private String userName;
    private EMConversation conversation;
    RecyclerView rv;
    /**
     * Snapshot of the conversation, replaced as a whole by the handler's refreshList. It is null
     * before the first refresh, and getItem and getItemCount treat that as empty.
     */
    EMMessage[] messages = null;
    /**
     * Peer avatar, taken from the conversation's ext field; it stays null when that field has no
     * '$'.
     */
    private String toAvatar;
    /**
     * Current user's avatar, read from the Realm Profile whose userId matches the stored user id;
     * it stays null if no such profile exists.
     */
    private String avatar;

    private Context context;
    private LayoutInflater inflater;

    public ChatAdapter(Context context, String userName, RecyclerView rv) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rv = rv;
        this.userName = userName;
        // The final true asks the chat manager to create the conversation when none exists for
        // this peer.
        conversation = EMClient.getInstance().chatManager().getConversation(userName, EMConversation.EMConversationType.Chat,
                true);
        String ext = conversation.getExtField();
        // Only the text before the first '$' is kept, so "a.png$b" gives "a.png". The regex
        // escapes '$' because a bare '$' matches end of input.
        if (ext.contains("$")) {
            toAvatar = ext.split("\\$")[0];
        }
        RealmWrapper.operate(realm -> {
            Profile profile = realm.where(Profile.class).equalTo("userId", PreferencesUtil.getInstance().getUserId()).findFirst();
            if (profile != null) {
                avatar = profile.getAvatar();
            }
        });

    }

    /**
     * Handler message codes. The refresh methods post them, and handleMessage acts on them in
     * queue order.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Posts a rebuild only if none is already queued, so a burst of calls before the handler runs
     * yields one snapshot and one notifyDataSetChanged.
     */
    public void refresh() {
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    /**
     * Drops any queued rebuild and scroll, then queues both again 100 ms ahead. The rebuild is
     * queued first, so the scroll sees the new length. Each repeat call within those 100 ms pushes
     * the pair back, so a burst ends in one rebuild and one scroll.
     */
    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * Queues a rebuild and then a scroll, without removing queued ones. The position travels in
     * arg1 and is not checked against the new length.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * Maps type and direction to a layout. RECEIVE maps to left and any other direction to right.
     * Types other than TXT, VOICE and IMAGE (a file or a location) take the text layout, and
     * positions with no message give -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        EMMessage message = getItem(position);
        if (message != null) {
            if (message.getType() == EMMessage.Type.TXT) {
                type = message.direct() == EMMessage.Direct.RECEIVE ? TYPE_TXT_LEFT : TYPE_TXT_RIGHT;
            } else if (message.getType() == EMMessage.Type.VOICE) {
                type = message.direct() == EMMessage.Direct.RECEIVE ? TYPE_VOICE_LEFT : TYPE_VOICE_RIGHT;
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                type = message.direct() == EMMessage.Direct.RECEIVE ? TYPE_IMAGE_LEFT : TYPE_IMAGE_RIGHT;
            } else {
                type = message.direct() == EMMessage.Direct.RECEIVE ? TYPE_TXT_LEFT : TYPE_TXT_RIGHT;
            }
        }
        return type;
    }

    public EMMessage getItem(int position) {
        // Returns null when there is no snapshot or the position is at or past its end; for
        // example, position 5 with 5 messages gives null.
        return messages != null && position < messages.length ? messages[position] : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TXT_LEFT) {
            View view = inflater.inflate(R.layout.chat_item_txt_left, parent, false);
            holder = new ChatTextLeftHolder(view);
        } else if (viewType == TYPE_TXT_RIGHT) {
            View view = inflater.inflate(R.layout.chat_item_txt_right, parent, false);
            holder = new ChatTextRightHolder(view);
        } else if (viewType == TYPE_IMAGE_LEFT) {
            View view = inflater.inflate(R.layout.chat_item_image_left, parent, false);
            holder = new ChatImageLeftHolder(view);
        } else if (viewType == TYPE_IMAGE_RIGHT) {
            View view = inflater.inflate(R.layout.chat_item_image_right, parent, false);
            holder = new ChatImageRightHolder(view);
        } else if (viewType == TYPE_VOICE_LEFT) {
            View view = inflater.inflate(R.layout.chat_item_voice_left, parent, false);
            holder = new ChatVoiceLeftHolder(view);
        } else if (viewType == TYPE_VOICE_RIGHT) {
            View view = inflater.inflate(R.layout.chat_item_voice_right, parent, false);
            holder = new ChatVoiceRightHolder(view);
        }
        return holder;
    }

    /**
     * Left holders load the peer avatar (toAvatar) and right holders load the user's own (avatar).
     * Each body cast relies on the view type chosen in getItemViewType; a text row whose body is
     * not text shows the body's own text form.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EMMessage message = getItem(position);
        System.out.println(message);
        if (holder instanceof ChatTextLeftHolder) {
            // Glide loads the peer avatar and shows the default avatar drawable if the load fails.
            Glide.with(context).load(toAvatar).error(R.drawable.img_avatar_default).into(((ChatTextLeftHolder) holder).imgAvatar);
            ((ChatTextLeftHolder) holder).textContent.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : String.valueOf(message.getBody()));
            ((ChatTextLeftHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));

        } else if (holder instanceof ChatTextRightHolder) {
            Glide.with(context).load(avatar).error(R.drawable.img_avatar_default).into(((ChatTextRightHolder) holder).imgAvatar);
            ((ChatTextRightHolder) holder).textContent.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : String.valueOf(message.getBody()));
            ((ChatTextRightHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));

        } else if (holder instanceof ChatImageLeftHolder) {
            Glide.with(context).load(toAvatar).error(R.drawable.img_avatar_default).into(((ChatImageLeftHolder) holder).imgAvatar);
            // The cast holds because this holder comes only from TYPE_IMAGE_LEFT, which
            // getItemViewType gives only to IMAGE messages.
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            // A received image shows the remote thumbnail, and a tap opens BigImageActivity with
            // the remote full-size URL as the "url" extra.
            Glide.with(context).load(body.getThumbnailUrl()).into(((ChatImageLeftHolder) holder).imgContent);
            ((ChatImageLeftHolder) holder).imgContent.setOnClickListener(view -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", body.getRemoteUrl());
                context.startActivity(intent);
            });
            ((ChatImageLeftHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));

        } else if (holder instanceof ChatImageRightHolder) {
            Glide.with(context).load(avatar).error(R.drawable.img_avatar_default).into(((ChatImageRightHolder) holder).imgAvatar);
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            // A sent image shows a locally decoded thumbnail via showImageView instead of a remote
            // load, and a tap passes the local full-size path as "url".
            String thumbernailPath = body.thumbnailLocalPath();
            showImageView(body, thumbernailPath, ((ChatImageRightHolder) holder).imgContent, body.getLocalUrl(), message);
            ((ChatImageRightHolder) holder).imgContent.setOnClickListener(view -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", body.getLocalUrl());
                context.startActivity(intent);
            });
            ((ChatImageRightHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));

        } else if (holder instanceof ChatVoiceLeftHolder) {
            Glide.with(context).load(toAvatar).error(R.drawable.img_avatar_default).into(((ChatVoiceLeftHolder) holder).imgAvatar);
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            // The length is shown followed by a double quote, so 12 shows as 12".
            int len = body.getLength();
            if (len > 0) {
                ((ChatVoiceLeftHolder) holder).textVoice.setText(body.getLength() + "\"");
            }
            ((ChatVoiceLeftHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));
            ((ChatVoiceLeftHolder) holder).itemView.setOnClickListener(v -> {
                // Each tap builds a new VoicePlayClickListener for this message, with the adapter,
                // the row's imgVoice and the left-side pause and play drawables, and forwards the
                // tap to it.
                VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(message, ChatAdapter.this, context,
                        (((ChatVoiceLeftHolder)holder).imgVoice), R.drawable.btn_voice_pause, R.drawable.btn_voice_play);
                voicePlayClickListener.onClick(((ChatVoiceLeftHolder) holder).itemView);
            });
        } else if (holder instanceof ChatVoiceRightHolder) {
            Glide.with(context).load(avatar).error(R.drawable.img_avatar_default).into(((ChatVoiceRightHolder) holder).imgAvatar);
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            int len = body.getLength();
            if (len > 0) {
                ((ChatVoiceRightHolder) holder).textVoice.setText(body.getLength() + "\"");
            }
            ((ChatVoiceRightHolder) holder).textTime.setText(TimeUtil.getTimeStr(message.getMsgTime()));
            ((ChatVoiceRightHolder) holder).itemView.setOnClickListener(v -> {
                // Same as the left row, but with the _me pause and play drawables.
                VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(message, this, context, (((ChatVoiceRightHolder) holder).imgVoice), R.drawable.btn_voice_pause_me, R.drawable.btn_voice_play_me);
                voicePlayClickListener.onClick(((ChatVoiceRightHolder) holder).itemView);
            });
        }
    }

    /**
     * Decodes a thumbnail for a sent-image row off the main thread and sets it on iv. The
     * background step tries thumbernailPath, then the body's thumbnailLocalPath, and then, for
     * sent messages only, the full-size local file. Each is scaled to 320 by 320 with ImageUtils.
     * The method returns true in every case.
     */
    private boolean showImageView(final EMImageMessageBody imgBody, final String thumbernailPath, final ImageView iv,
                                  final String localFullSizePath, final EMMessage message) {
        AsyncTask<Object, Void, Bitmap> task = new AsyncTask<Object, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... args) {
                Bitmap bitmap = null;
                if (new File(thumbernailPath).exists()) {
                    bitmap = ImageUtils.decodeScaleImage(thumbernailPath, 320, 320);
                } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                    bitmap = ImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), 320, 320);
                } else {
                    if (message.direct() == EMMessage.Direct.SEND) {
                        if (localFullSizePath != null && new File(localFullSizePath).exists()) {
                            bitmap = ImageUtils.decodeScaleImage(localFullSizePath, 320, 320);
                        }
                    }
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                // onPostExecute runs on the main thread, so the ImageView can be set here.
                if (image != null) {
                    iv.setImageBitmap(image);
                } else {
                    // When nothing was decoded and the message failed, the thumbnail download runs
                    // on a new thread, which keeps it off the main thread.
                    if (message.status() == EMMessage.Status.FAIL) {
                        new Thread(() -> EMClient.getInstance().chatManager().downloadThumbnail(message)).start();
                    }
                }
            }
        };
        task.execute();
        return true;
    }

    public static String getThumbnailImagePath(String thumbRemoteUrl) {
        String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl
                .lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + "th"
                + thumbImageName;
        EMLog.d("msg", "thum image path:" + path);
        return "file://" + path;
    }

    @Override
    public int getItemCount() {
        // Zero until the first refresh fills messages.
        return messages == null ? 0 : messages.length;
    }


    /**
     * Created with the no-argument constructor while the adapter is built, so it runs on the
     * looper of the thread that constructs the adapter. Rebuilding, notifying and scrolling all
     * happen on that thread, even when the refresh methods are called elsewhere.
     */
    Handler handler = new Handler() {
        private void refreshList() {
            // Copies all of the conversation's messages into a fresh array, marks them read, then
            // notifies a full change. The array is replaced rather than edited in place, so rows
            // and count stay consistent between notifications.
            messages = conversation.getAllMessages().toArray(new EMMessage[0]);
            conversation.markAllMessagesAsRead();
            ChatAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Scrolls to the last index, so 10 messages scroll to 9. An empty list is
                    // skipped, since 0 - 1 would give -1.
                    if (messages.length > 0) {
                        rv.smoothScrollToPosition(messages.length - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = message.arg1;
                    // Reads the position from arg1 as set by refreshSeekTo.
                    rv.smoothScrollToPosition(position);
                    break;
                default:
                    break;
            }
        }
    };

    class ChatTextLeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textTime)
        TextView textTime;

        public ChatTextLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a sent-text row, bound the same way as ChatTextLeftHolder.
     */
    class ChatTextRightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textTime)
        TextView textTime;

        public ChatTextRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a received-image row; imgContent receives the remote thumbnail and the tap
     * listener.
     */
    class ChatImageLeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.imgContent)
        ImageView imgContent;

        public ChatImageLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a sent-image row; imgContent receives the bitmap from showImageView.
     */
    class ChatImageRightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.imgContent)
        ImageView imgContent;

        public ChatImageRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a received-voice row; imgVoice goes to VoicePlayClickListener along with the play
     * and pause drawables.
     */
    class ChatVoiceLeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textVoice)
        TextView textVoice;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgVoice)
        ImageView imgVoice;

        public ChatVoiceLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            conversation.getExtField();
        }
    }

    /**
     * Holder for a sent-voice row, bound the same way as ChatVoiceLeftHolder.
     */
    class ChatVoiceRightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textVoice)
        TextView textVoice;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.imgVoice)
        ImageView imgVoice;

        public ChatVoiceRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
