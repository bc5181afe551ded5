/* Stand-in for the recorder library's volume listener (0-100). */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int volume);
}
