package com.pririnor.nuonuo.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.pririnor.nuonuo.ui.adapter.ChatAdapter;

import java.io.IOException;

/**
 * 语音消息播放: a click plays the message's local voice file, showing pauseRes on the icon while
 * it plays and playRes again when it stops. Only one voice plays at a time: a click stops the one
 * playing, and a click on the message already playing just stops it.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener = null;

    private EMVoiceMessageBody voiceBody;
    private Context context;
    private ImageView voiceIconView;
    private int pauseRes;
    private int playRes;
    private MediaPlayer mediaPlayer;

    /**
     * The adapter is not needed for playing.
     */
    public VoicePlayClickListener(EMMessage message, ChatAdapter adapter, Context context,
                                  ImageView voiceIconView, int pauseRes, int playRes) {
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.context = context;
        this.voiceIconView = voiceIconView;
        this.pauseRes = pauseRes;
        this.playRes = playRes;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = currentPlayListener.voiceBody.getLocalUrl().equals(voiceBody.getLocalUrl());
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        playVoice();
    }

    private void playVoice() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voiceBody.getLocalUrl());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> stopPlayVoice());
        mediaPlayer.start();
        isPlaying = true;
        currentPlayListener = this;
        voiceIconView.setImageResource(pauseRes);
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        voiceIconView.setImageResource(playRes);
        isPlaying = false;
        currentPlayListener = null;
    }
}
