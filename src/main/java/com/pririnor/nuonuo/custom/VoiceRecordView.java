/*
 * Recording panel that turns a press-and-hold gesture on another view into a voice recording.
 * onPressToSpeakBtnTouch receives the touch events of the speak button. A down event starts
 * recording and shows the panel. Moves above the button's top edge switch between the level
 * display and the cancel hint. The release either discards the audio, or stops recording and
 * passes the file path and length to a VoiceRecordCallback. A screen wake lock is held from start
 * until stop or discard, and the recorder updates the level image through micImageHandler.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.tools.VoicePlayClickListener;

/**
 * 录音模块
 *   <P>    录音</P>
 *   <P>    音量渐进</P>
 *   <P>    上滑取消</P>
 */
public class VoiceRecordView extends RelativeLayout {

	protected VoiceRecorder voiceRecorder;

	@BindView(R.id.linVoiceLevel)
	LinearLayout linVoiceLevel;
	@BindView(R.id.imgVoiceCancel)
	ImageView imgVoiceCancel;
	@BindView(R.id.imgVoiceLevel)
	ImageView imgVoiceLevel;
	@BindView(R.id.textVoice)
	TextView textVoice;

	protected Drawable[] micImages;
	/**
	 * The handler is created on the thread that builds the view and is bound to that thread's
	 * Looper, so level updates sent by the recorder run there. msg.what indexes micImages directly
	 * and must lie in 0..9.
	 */
	protected Handler micImageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			imgVoiceLevel.setImageDrawable(micImages[msg.what]);
		}
	};

	protected PowerManager.WakeLock wakeLock;

	private Context context;

	/**
	 * 初始化录音视图
	 */
	private void init(Context context)
	{
		this.context = context;
		// Inflation must come before ButterKnife.bind, which looks up the four annotated children
		// inside the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.voice_view, this);
		ButterKnife.bind(this);

		// The handler reads micImages only when a message arrives, so filling the array after
		// creating the recorder is enough, as long as nothing is sent before init returns.
		voiceRecorder = new VoiceRecorder(micImageHandler);
		micImages = new Drawable[] {
				getResources().getDrawable(R.drawable.volume00),
				getResources().getDrawable(R.drawable.volume01), getResources().getDrawable(R.drawable.volume02),
				getResources().getDrawable(R.drawable.volume03), getResources().getDrawable(R.drawable.volume04),
				getResources().getDrawable(R.drawable.volume05), getResources().getDrawable(R.drawable.volume06),
				getResources().getDrawable(R.drawable.volume07), getResources().getDrawable(R.drawable.volume08),
				getResources().getDrawable(R.drawable.volume09) };
		wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "voice_record");
	}

	public VoiceRecordView(Context context)
	{
		super(context);
		init(context);
	}

	public VoiceRecordView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public VoiceRecordView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}



	/**
	 * 录音回调
	 */
	public interface VoiceRecordCallback{

		/**
		 * 录音完成
		 * @param voiceFilePath 录音路径
		 * @param voiceTimeLength 录音时长
		 */
		public void onVoiceRecordCompleted(String voiceFilePath,int voiceTimeLength);
	}

	/**
	 * 录音键按压事件
	 */
	public  boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecordCallback recorderCallback) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				try {
					if (VoicePlayClickListener.isPlaying)
						VoicePlayClickListener.currentPlayListener.stopPlayVoice();
					v.setPressed(true);
					startRecording();
				} catch (Exception e) {
					v.setPressed(false);
				}
				// Returning true claims the gesture, so the move and up events keep arriving even
				// when starting failed.
				return true;
			case MotionEvent.ACTION_MOVE: {
				// A negative y means the finger is above the top edge of the touched view, which
				// is the cancel zone.
				if (event.getY() < 0) {
					showReleaseToCancelHint();
				} else {
					showMoveUpToCancelHint();
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				if (event.getY() < 0) {
					// discard the recorded audio.
					discardRecording();
				} else {
					// stop recording and send voice file
					try {
						// FAILED_NO_PERMISSION means no permission to record; another positive
						// result is the recording length, passed to the callback with the file path.
						int length = stopRecoding();
						if (length == VoiceRecorder.FAILED_NO_PERMISSION) {
							Toast.makeText(context, "没有录音权限", Toast.LENGTH_SHORT).show();
						} else if (length > 0) {
							if (recorderCallback != null)
								recorderCallback.onVoiceRecordCompleted(getVoiceFilePath(), length);
						}else{
							Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
					}
				}
				return true;
			// Any other action, such as a cancel, drops the recording and releases the wake lock.
			default:
				discardRecording();
				return false;
		}
	}

	/**
	 * start record voice
	 */
	public void startRecording() {
		try {
			// The wake lock is acquired first so the screen stays on for the whole recording. If
			// any later step throws, the catch releases it and hides the panel again.
			wakeLock.acquire();
			this.setVisibility(View.VISIBLE);
			textVoice.setText("手指上划，取消发送");
			textVoice.setBackgroundColor(Color.TRANSPARENT);
			voiceRecorder.startRecording();
		} catch (Exception e) {
			e.printStackTrace();
			if (wakeLock.isHeld())
				wakeLock.release();
			if (voiceRecorder != null)
				voiceRecorder.discardRecording();
			this.setVisibility(View.INVISIBLE);
			Toast.makeText(context, "录音失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * show the cancel recording icon
	 */
	public void showReleaseToCancelHint() {
		textVoice.setText("松开手指，取消发送");
		textVoice.setBackgroundResource(R.color.colorVoiceCancel);
		linVoiceLevel.setVisibility(View.INVISIBLE);
		imgVoiceCancel.setVisibility(View.VISIBLE);
	}

	/**
	 * show the move up to cancel recording
	 */
	public void showMoveUpToCancelHint() {
		textVoice.setText("手指上划，取消发送");
		textVoice.setBackgroundColor(Color.TRANSPARENT);
		linVoiceLevel.setVisibility(View.VISIBLE);
		imgVoiceCancel.setVisibility(View.INVISIBLE);
	}

	/**
	 * cancel recording
	 */
	public void discardRecording() {
		// The lock is released before the try, so it is freed even if the recorder throws.
		if (wakeLock.isHeld())
			wakeLock.release();
		try {
			// stop recording
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				this.setVisibility(View.INVISIBLE);
			}
			this.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * stop recording and return the recorder's result
	 */
	public int stopRecoding() {
		// The panel and wake lock are reset before the recorder is asked for its result, so they
		// are restored even when that call throws to the caller.
		this.setVisibility(View.INVISIBLE);
		if (wakeLock.isHeld())
			wakeLock.release();
		return voiceRecorder.stopRecoding();
	}

	public String getVoiceFilePath(){
		return voiceRecorder.getVoiceFilePath();
	}


}
