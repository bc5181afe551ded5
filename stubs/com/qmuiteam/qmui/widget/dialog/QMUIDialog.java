/* Stand-in for QMUI's dialog with its text-input builder: a title, an edit field and action buttons. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class EditTextDialogBuilder {
        private final Context context;
        private final EditText editText;
        private String title;
        private final List<String> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();

        public EditTextDialogBuilder(Context context) {
            this.context = context;
            editText = new EditText(context);
        }

        public EditTextDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        public EditTextDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            listeners.add(listener);
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        public QMUIDialog create(int style) {
            QMUIDialog dialog = new QMUIDialog(context, style);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(18);
            root.addView(titleView);
            root.addView(editText);
            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> listeners.get(index).onClick(dialog, index));
                actions.addView(button);
            }
            root.addView(actions);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
