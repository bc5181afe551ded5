/* Result of an editor.CommandRunner job. */
package editor;

public interface CutCallback {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
