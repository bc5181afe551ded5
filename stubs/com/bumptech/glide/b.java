/* Stand-in for Glide's entry point in its shortened form: b.u(context) gives a RequestManager. */
package com.bumptech.glide;

import android.content.Context;

public final class b {
    private b() {
    }

    public static RequestManager u(Context context) {
        return new RequestManager(context);
    }
}
