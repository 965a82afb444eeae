/*
 * Toast wrapper that shows a centred custom view. make inflates an icon-and-text layout for
 * success or error, or a text-only layout for TYPE_NONE. It then fills in the text and duration
 * and returns an instance ready to show.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnor.nuonuo.R;

public class SpecialToast {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_NONE = 2;

    private Toast toast;

    public SpecialToast(Context context) {
        toast = new Toast(context);
        // Every instance is centred with no offset, including those built by make.
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static SpecialToast make(Context context, int type, String content, int duration) {
        SpecialToast toast = new SpecialToast(context);
        View layout = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A type other than the three constants matches no case and leaves layout null.
        switch (type) {
            case TYPE_SUCCESS:
                layout = inflater.inflate(R.layout.special_toast_img, null);
                ImageView imageSuccess = layout.findViewById(R.id.toast_img_iv);
                imageSuccess.setImageResource(R.drawable.icon_prompt_correct);
                TextView tvSuccess = layout.findViewById(R.id.toast_img_tv);
                tvSuccess.setText(content);
                break;
            case TYPE_ERROR:
                layout = inflater.inflate(R.layout.special_toast_img, null);
                ImageView imageFail = layout.findViewById(R.id.toast_img_iv);
                imageFail.setImageResource(R.drawable.icon_prompt_error);
                TextView tvFail = layout.findViewById(R.id.toast_img_tv);
                tvFail.setText(content);
                break;
            case TYPE_NONE:
                layout = inflater.inflate(R.layout.special_toast, null);
                TextView tvNone = layout.findViewById(R.id.toast_tv);
                tvNone.setText(content);
                break;
        }
        toast.setView(layout);
        // The duration is passed straight to Toast, so it takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        return toast;
    }

    /**
     * setDuration and setView can replace what make set, as long as they are called before show.
     */
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }
}
