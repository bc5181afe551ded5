/* Stand-in for Anko's internals: c(context, class, pairs) starts the activity with the pairs as extras. */
package org.jetbrains.anko.b;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import k.i_2;

public final class a {
    private a() {
    }

    public static void c(Context context, Class<?> activity, i_2[] params) {
        Intent intent = new Intent(context, activity);
        for (i_2 pair : params) {
            Object value = pair.b;
            if (value instanceof Parcelable) {
                intent.putExtra(pair.a, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(pair.a, (Serializable) value);
            } else if (value == null) {
                intent.putExtra(pair.a, (Serializable) null);
            } else {
                throw new IllegalArgumentException("Intent extra " + pair.a + " has wrong type "
                        + value.getClass().getName());
            }
        }
        context.startActivity(intent);
    }
}
