package com.pririnor.nuonuo.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pririnor.nuonuo.R;

/**
 * 提示对话框: a title, a message or any content view, and up to two buttons. A part left unset is
 * hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every caller dismisses from its own button listener, so back and outside taps do not
        // close the dialog past that decision.
        setCancelable(false);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shown below the message, in place of it when no message is set.
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
            setText((TextView) layout.findViewById(R.id.textDialogTitle), title);
            setText((TextView) layout.findViewById(R.id.textDialogMessage), message);
            if (contentView != null) {
                ((ViewGroup) layout.findViewById(R.id.frameDialogContent)).addView(contentView);
            }
            setButton(dialog, (Button) layout.findViewById(R.id.btnDialogPositive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.btnDialogNegative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The line between the buttons is kept only when both of them show.
            layout.findViewById(R.id.lineDialogButtons).setVisibility(
                    positiveText != null && negativeText != null ? View.VISIBLE : View.GONE);
            dialog.setContentView(layout);
            dialog.getWindow().setLayout(
                    context.getResources().getDimensionPixelSize(R.dimen.custom_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private void setText(TextView textView, String text) {
            if (text == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        }

        /**
         * The listener gets the dialog and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. The
         * dialog stays open until the listener dismisses it.
         */
        private void setButton(CustomDialog dialog, Button button, String text,
                               DialogInterface.OnClickListener listener, int which) {
            setText(button, text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
