package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pririnor.nuonuo.R;

/**
 * 聊天输入栏: a text input with a send button, or in voice mode a hold-to-talk button; the
 * voice/keyboard button switches between them, and the photo button asks for a picture. What each
 * button does is left to the OnChatMenuListener.
 */
public class ChatMenuBar extends LinearLayout {
    private View btnVoice;
    private View btnKeyboard;
    private EditText editInput;
    private View btnTalk;
    private OnChatMenuListener onChatMenuListener;

    public interface OnChatMenuListener {
        void onVoiceButtonClicked();

        /**
         * Gets every touch of the talk button; the return value is the touch listener's.
         */
        boolean onTalkButtonTouched(View v, MotionEvent event);

        /**
         * content is the typed text, never empty; the input is cleared before this call.
         */
        void onSendButtonClicked(String content);

        void onKeyboardButtonClicked();

        void onPhotoButtonClicked();
    }

    public ChatMenuBar(Context context) {
        this(context, null);
    }

    public ChatMenuBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_chat_menu_bar, this);
        btnVoice = findViewById(R.id.btnChatVoice);
        btnKeyboard = findViewById(R.id.btnChatKeyboard);
        editInput = findViewById(R.id.editChatInput);
        btnTalk = findViewById(R.id.btnChatTalk);

        btnVoice.setOnClickListener(v -> {
            setVoiceMode(true);
            if (onChatMenuListener != null) {
                onChatMenuListener.onVoiceButtonClicked();
            }
        });
        btnKeyboard.setOnClickListener(v -> {
            setVoiceMode(false);
            editInput.requestFocus();
            if (onChatMenuListener != null) {
                onChatMenuListener.onKeyboardButtonClicked();
            }
        });
        btnTalk.setOnTouchListener((v, event) ->
                onChatMenuListener != null && onChatMenuListener.onTalkButtonTouched(v, event));
        findViewById(R.id.btnChatSend).setOnClickListener(v -> {
            String content = editInput.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                editInput.setText("");
                if (onChatMenuListener != null) {
                    onChatMenuListener.onSendButtonClicked(content);
                }
            }
        });
        findViewById(R.id.btnChatPhoto).setOnClickListener(v -> {
            if (onChatMenuListener != null) {
                onChatMenuListener.onPhotoButtonClicked();
            }
        });
    }

    public void setOnChatMenuListener(OnChatMenuListener onChatMenuListener) {
        this.onChatMenuListener = onChatMenuListener;
    }

    /**
     * Voice mode shows the talk button and the keyboard button in place of the input and the
     * voice button.
     */
    private void setVoiceMode(boolean voice) {
        btnVoice.setVisibility(voice ? GONE : VISIBLE);
        btnKeyboard.setVisibility(voice ? VISIBLE : GONE);
        editInput.setVisibility(voice ? GONE : VISIBLE);
        btnTalk.setVisibility(voice ? VISIBLE : GONE);
    }
}
