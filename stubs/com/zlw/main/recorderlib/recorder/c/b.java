/* Stand-in for the recorder library's listener for each block of recorded PCM bytes. */
package com.zlw.main.recorderlib.recorder.c;

public interface b {
    void a(byte[] data);
}
