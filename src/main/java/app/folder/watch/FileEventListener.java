/*
 * Receives a file-system event code and the watched path it came from.
 */
package app.folder.watch;

public interface FileEventListener {
    void onFileEvent(int event, String changedPath);
}
