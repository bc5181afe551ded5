/*
 * Copies a track to a file: the source is a file path, or else a path in the app's assets.
 * Returns whether the target was written.
 */
package com.garsatix.disorders.util;

import com.garsatix.disorders.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MusicFileCopier {
    private MusicFileCopier() {
    }

    public static boolean copy(String source, String target) {
        if (source == null || target == null) {
            return false;
        }
        File targetFile = new File(target);
        File parent = targetFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File sourceFile = new File(source);
        try (InputStream in = sourceFile.isFile() ? new FileInputStream(sourceFile) : App.getContext().getAssets().open(source);
             OutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            targetFile.delete();
            return false;
        }
    }
}
