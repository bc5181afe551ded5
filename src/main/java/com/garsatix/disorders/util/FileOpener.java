/* Shares a file of the app with another app, through the app's FileProvider. */
package com.garsatix.disorders.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileOpener {
    private FileOpener() {
    }

    public static void open(Context context, String path) {
        // The authority must match a FileProvider declared with this package name plus ".files",
        // and that provider's paths must cover the file. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("audio/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without holding storage
        // permissions of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping the intent in a chooser makes the user pick the target app each time.
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
