/* Stand-in for the recorder library's state holder: RecordState is the recording state. */
package com.zlw.main.recorderlib.recorder;

public final class RecordHelper {
    private RecordHelper() {
    }

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
