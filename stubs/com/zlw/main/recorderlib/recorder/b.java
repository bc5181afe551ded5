/* Stand-in for the recorder library's state holder: h_2 is the recording state. */
package com.zlw.main.recorderlib.recorder;

public final class b {
    private b() {
    }

    public enum h_2 {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
