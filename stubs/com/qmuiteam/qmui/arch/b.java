/* Stand-in for QMUI's activity base: back presses go through s(). */
package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

public class b extends FragmentActivity {
    @Override
    public void onBackPressed() {
        s();
    }

    protected void s() {
        super.onBackPressed();
    }
}
