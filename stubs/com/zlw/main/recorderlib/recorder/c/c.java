/* Stand-in for the recorder library's listener for the finished file. */
package com.zlw.main.recorderlib.recorder.c;

import java.io.File;

public interface c {
    void a(File file);
}
