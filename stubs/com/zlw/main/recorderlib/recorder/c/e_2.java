/* Stand-in for the recorder library's state listener. */
package com.zlw.main.recorderlib.recorder.c;

import com.zlw.main.recorderlib.recorder.b;

public interface e_2 {
    void a(b.h_2 state);

    void onError(String error);
}
