/*
 * Stand-in for Glide's RequestManager and request builder: loads a drawable resource id, an
 * android_asset URL, a file path or a file/content URI into an ImageView, with a placeholder shown
 * when the source is missing or unreadable. Decoding is synchronous and local; nothing is fetched.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class RequestManager {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private Object model;
    private int placeholderRes;
    private Drawable placeholder;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager load(Object model) {
        this.model = model;
        return this;
    }

    public RequestManager placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    public RequestManager placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Bitmap bitmap = model instanceof String ? decode((String) model) : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder);
        } else if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
    }

    private Bitmap decode(String source) {
        if (source.isEmpty()) {
            return null;
        }
        try (InputStream in = open(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(String source) throws Exception {
        if (source.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(source.substring(ASSET_PREFIX.length()));
        }
        if (source.startsWith("content:") || source.startsWith("file:")) {
            return context.getContentResolver().openInputStream(Uri.parse(source));
        }
        return new java.io.FileInputStream(source);
    }
}
