/*
 * Stand-in for QMUI's tip dialog: a small dark panel with an icon for the type (1 loading,
 * 2 success, 3 failure, 4 info) and a message. Built by QMUITipDialog.Builder.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {
    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context context;
        private int type;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTipWord(CharSequence message) {
            this.message = message;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setCancelable(cancelable);
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            panel.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE0333333);
            background.setCornerRadius(pad / 2f);
            panel.setBackground(background);
            View icon;
            if (type == ICON_TYPE_LOADING) {
                icon = new ProgressBar(context);
            } else {
                ImageView image = new ImageView(context);
                image.setImageResource(type == ICON_TYPE_SUCCESS ? android.R.drawable.checkbox_on_background
                        : type == ICON_TYPE_FAIL ? android.R.drawable.ic_delete : android.R.drawable.ic_dialog_info);
                icon = image;
            }
            panel.addView(icon);
            if (message != null && message.length() > 0) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.WHITE);
                panel.addView(text);
            }
            dialog.setContentView(panel);
            return dialog;
        }
    }
}
