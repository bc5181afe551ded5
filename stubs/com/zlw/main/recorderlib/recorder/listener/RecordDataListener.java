/* Stand-in for the recorder library's listener for each block of recorded PCM bytes. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
