/* Stand-in for the recorder library's listener for the finished file. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File file);
}
