/* Stand-in for QMUI's bottom sheet with its list builder: a titled list of items at the bottom. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {
    public QMUIBottomSheet(Context context) {
        super(context);
    }

    public static class BottomListSheetBuilder {
        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context context;
        private final List<String[]> items = new ArrayList<>();
        private boolean gravityCenter;
        private String title;
        private OnSheetItemClickListener listener;

        public BottomListSheetBuilder(Context context) {
            this.context = context;
        }

        public BottomListSheetBuilder addItem(String text, String tag) {
            items.add(new String[]{text, tag});
            return this;
        }

        /** Centres the item texts. */
        public BottomListSheetBuilder setGravityCenter(boolean center) {
            gravityCenter = center;
            return this;
        }

        public BottomListSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            if (title != null) {
                root.addView(row(title, pad, Color.GRAY));
            }
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                TextView row = row(items.get(i)[0], pad, Color.BLACK);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(sheet, v, position, items.get(position)[1]);
                    }
                });
                root.addView(row);
            }
            sheet.setContentView(root);
            if (sheet.getWindow() != null) {
                sheet.getWindow().setGravity(Gravity.BOTTOM);
            }
            return sheet;
        }

        private TextView row(String text, int pad, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(gravityCenter ? Gravity.CENTER : Gravity.START);
            return view;
        }
    }
}
