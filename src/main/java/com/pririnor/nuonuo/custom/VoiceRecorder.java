package com.pririnor.nuonuo.custom;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音: records the microphone to an AMR file under the external storage. While recording, the
 * volume is sent to the handler every 100 ms as message what 0 (silent) to 9 (loudest).
 */
public class VoiceRecorder {
    /**
     * stopRecoding's result when the file came out empty, which is what a recording without the
     * microphone permission gives.
     */
    static final int FAILED_NO_PERMISSION = 401;

    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean isRecording;
    private long startTime;
    private File voiceFile;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Throws when the recorder cannot start; discardRecording then cleans up.
     */
    public void startRecording() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "nuonuo/voice");
        dir.mkdirs();
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        isRecording = true;
        startTime = System.currentTimeMillis();
        final MediaRecorder current = recorder;
        new Thread(() -> {
            try {
                while (isRecording) {
                    // getMaxAmplitude is 0 to 32767, so the level is 0 to 9.
                    handler.sendEmptyMessage(current.getMaxAmplitude() * 10 / 32768);
                    SystemClock.sleep(100);
                }
            } catch (IllegalStateException e) {
                // the recorder was released between two reads
            }
        }).start();
    }

    public void discardRecording() {
        if (recorder != null) {
            release();
            voiceFile.delete();
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Returns the length in whole seconds: 0 (and no file) for less than a second, or
     * FAILED_NO_PERMISSION (and no file) when nothing was recorded.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        release();
        if (seconds < 1) {
            voiceFile.delete();
            return 0;
        }
        if (voiceFile.length() == 0) {
            voiceFile.delete();
            return FAILED_NO_PERMISSION;
        }
        return seconds;
    }

    public String getVoiceFilePath() {
        return voiceFile.getAbsolutePath();
    }

    private void release() {
        isRecording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded
        }
        recorder.release();
        recorder = null;
    }
}
