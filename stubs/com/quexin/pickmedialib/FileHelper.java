/* Stand-in for pickmedialib's file helper: deletes a file. */
package com.quexin.pickmedialib;

import java.io.File;

public final class FileHelper {
    private FileHelper() {
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
