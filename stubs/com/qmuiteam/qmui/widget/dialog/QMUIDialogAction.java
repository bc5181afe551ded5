/* Stand-in for QMUI's dialog action: a labelled button of a QMUIDialog and its listener. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
