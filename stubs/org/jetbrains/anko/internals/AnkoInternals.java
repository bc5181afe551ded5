/*
 * Stand-in for Anko's internals: internalStartActivity(context, class, pairs) starts the activity
 * with the pairs as extras.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            Object value = pair.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(pair.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            } else if (value == null) {
                intent.putExtra(pair.getFirst(), (Serializable) null);
            } else {
                // Anko throws its own AnkoException in this case; this stub throws
                // IllegalArgumentException with the same message.
                throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type "
                        + value.getClass().getName());
            }
        }
        context.startActivity(intent);
    }
}
