/* Stand-in for the recorder library's output format. */
package com.zlw.main.recorderlib.recorder.a;

public enum a_2 {
    WAV(".wav");

    private final String extension;

    a_2(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
