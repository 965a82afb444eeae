/*
 * Runs a one-to-one chat screen on the Hyphenate EMClient SDK. onCreate reads the peer's id,
 * avatar and nickname from the intent, loads the user's own avatar and nickname from the Realm
 * Profile, builds the views, registers msgListener and opens the conversation; onDestroy removes
 * the listener. ChatMenuBar callbacks and activity results lead to sendTextMessage,
 * sendImageMessage and sendVoiceMessage, which all pass through sendMessage to attach the sender's
 * profile and refresh the adapter. Incoming messages from the peer store the sender's avatar and
 * nickname in the conversation's ext field.
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.BottomSheet;
import com.pririnor.nuonuo.custom.ChatMenuBar;
import com.pririnor.nuonuo.custom.VoiceRecordView;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.adapter.ChatAdapter;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.List;

public class ChatActivity extends BaseActivity implements ChatMenuBar.OnChatMenuListener {

    /**
     * ChatActivity$$PermissionProxy matches this value 10 to call audioPermissionGrant.
     */
    private static final int REQUEST_CODE_PERMISSION_AUDIO = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.customChatBar)
    ChatMenuBar customChatBar;
    @BindView(R.id.customVoiceView)
    VoiceRecordView customVoiceView;
    @BindView(R.id.listChat)
    RecyclerView listChat;

    /**
     * toChatUserName is both the conversation id and the recipient of every sent message.
     */
    private String toChatUserName;
    private String toAvatar;
    private String toNickname;
    /**
     * Filled only when a Profile with the stored user id exists; otherwise both stay null and are
     * still attached to outgoing messages.
     */
    private String myNickname;
    private String myAvatar;

    private ChatAdapter adapter;
    private EMConversation conversation;

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        ButterKnife.bind(this);
        toChatUserName = getIntent().getStringExtra("userId");
        toAvatar = getIntent().getStringExtra("avatar");
        toNickname = getIntent().getStringExtra("nick");
        // Must run before any message is sent, since sendMessage reads myAvatar and myNickname.
        RealmWrapper.operate(realm -> {
            Profile profile = realm
                    .where(Profile.class)
                    .equalTo("userId", PreferencesUtil.getInstance().getUserId())
                    .findFirst();
            if (profile != null) {
                myAvatar = profile.getAvatar();
                myNickname = profile.getNickname();
            }
        });
        // initView creates adapter, so it has to come before refreshSelectLast below and before
        // msgListener is registered.
        initView();

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (adapter != null) {
            adapter.refreshSelectLast();
        }
        // Registered here and removed in onDestroy, so the SDK stops calling into a finished
        // activity.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        // The true argument lets the SDK create the conversation when none exists for this user
        // id.
        conversation =
                EMClient.getInstance().chatManager().getConversation(toChatUserName, EMConversation.EMConversationType.Chat, true);
        // Stores avatar$nickname, e.g. a.png$Amy; with no avatar extra it stores an empty string
        // whatever the nickname is.
        conversation.setExtField(toAvatar == null ? "" : toAvatar + "$" + toNickname);
    }

    @Override
    protected void onDestroy() {
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
        super.onDestroy();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        // For any peer other than kefu, textTitle keeps its layout text.
        if (toChatUserName.equals("kefu"))
            textTitle.setText("医美顾问");

        customChatBar.setOnChatMenuListener(this);
        listChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the RecyclerView as well as the peer id.
        adapter = new ChatAdapter(this, toChatUserName, listChat);
        listChat.setAdapter(adapter);
    }

    public void toggleKeyboard() {
        // toggleSoftInput shows the keyboard when hidden and hides it when shown, using
        // HIDE_NOT_ALWAYS as the hide flag.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideKeyboard() {
        // Hiding needs the focused view's window token, so nothing happens without focus or while
        // the window's soft input mode equals STATE_HIDDEN.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onVoiceButtonClicked() {
        // Voice mode records, so the audio permission is asked for here, whatever has focus.
        MPermissions.requestPermissions(this, REQUEST_CODE_PERMISSION_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        hideKeyboard();
    }

    @Override
    public boolean onTalkButtonTouched(View v, MotionEvent event) {
        // VoiceRecordView handles the press-and-hold gesture and passes the finished recording's
        // path and length to sendVoiceMessage; its return value tells the touch system whether the
        // event was consumed.
        return customVoiceView.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> sendVoiceMessage(voiceFilePath, voiceTimeLength));
    }

    @Override
    public void onSendButtonClicked(String content) {
        sendTextMessage(content);
    }

    @Override
    public void onKeyboardButtonClicked() {
        toggleKeyboard();
    }

    @Override
    public void onPhotoButtonClicked() {
        hideKeyboard();
        // Item ids follow the label order: id 0 is the first label and leads to
        // getPhotoFromPhotos, id 1 the second and leads to getPhotoFromCamera.
        new BottomSheet(this, "相册", "拍照")
                .setOnPopClickListener(id -> {
                    switch (id) {
                        case 0:
                            getPhotoFromPhotos();
                            break;
                        case 1:
                            getPhotoFromCamera();
                            break;
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to the matching proxy method before the base class
        // handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CODE_PERMISSION_AUDIO)
    public void audioPermissionGrant() {

    }
    //获取图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is a picked image whose Uri comes in data; code 110 takes no Uri from data and
        // uses the imageUri already held; code 130 is the crop result and sends imageUri. For 100
        // and 110, isCrop chooses between cropping to 800 by 800 under code 130 and sending at
        // once, and it is reset after one crop so the crop result is sent rather than cropped
        // again.
        if (resultCode == RESULT_OK && requestCode == 100
                && data != null) {
            imageUri = data.getData();
            if (imageUri != null) {
                if (isCrop) {
                    cropImageByUri(imageUri, 800, 800, 130);
                    isCrop = false;
                } else
                    sendImageMessage(getPath(this, imageUri));
            } else {
                Bundle extras = data.getExtras();
            }
        } else if (resultCode == RESULT_OK && requestCode == 110) {
            if (imageUri != null) {
                if (isCrop) {
                    cropImageByUri(imageUri, 800, 800, 130);
                    isCrop = false;
                } else
                    sendImageMessage(getPath(this, imageUri));
            }
        } else if (resultCode == RESULT_OK && requestCode == 130 && imageUri != null) {
            sendImageMessage(getPath(this, imageUri));
        }
    }

    private void sendTextMessage(String content) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(content, toChatUserName);
        sendMessage(emMessage);
    }

    private void sendImageMessage(String imagePath) {
        // The false flag asks the SDK to send a compressed image rather than the original file.
        EMMessage emMessage = EMMessage.createImageSendMessage(imagePath, false, toChatUserName);
        sendMessage(emMessage);
    }

    final void sendVoiceMessage(String filePath, int length) {
        // length is the recording length reported by VoiceRecordView.
        EMMessage emMessage = EMMessage.createVoiceSendMessage(filePath, length, toChatUserName);
        sendMessage(emMessage);
    }

    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String username = message.getFrom();
                // Messages from other senders reach this listener too and are ignored here.
                if (username.equals(toChatUserName)) {
                    System.out.println("new msg arrive");
                    // Reads the attribute names sendMessage sets, with placeholder defaults when
                    // absent, and stores them as avatar$nickname, the same form onCreate uses.
                    String avatar = message.getStringAttribute("vivian_avatar", "empty_avatar");
                    String nickname = message.getStringAttribute("vivian_nickname", "empty_nick");
                    StringBuilder sb = new StringBuilder();
                    sb.append(avatar).append("$").append(nickname);
                    conversation.setExtField(sb.toString());
                    adapter.refreshSelectLast();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            // Read and delivery acks and message changes only redraw the list, without moving to
            // the last item.
            if (adapter != null)
                adapter.refresh();
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            if (adapter != null)
                adapter.refresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (adapter != null)
                adapter.refresh();
        }
    };

    protected void sendMessage(EMMessage message) {
        // A null message is dropped without a send or refresh.
        if (message == null) {
            return;
        }
        // The kefu peer gets no profile attributes; every other peer receives the user's avatar
        // and nickname under the keys that onMessageReceived reads.
        if (!toChatUserName.equals("kefu")) {
            message.setAttribute("vivian_avatar", myAvatar);
            message.setAttribute("vivian_nickname", myNickname);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing after handing the message to the SDK shows it as the last item in the list.
        adapter.refreshSelectLast();
    }
}
