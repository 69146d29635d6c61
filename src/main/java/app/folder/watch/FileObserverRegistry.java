/*
 * Static, process-wide registry that maps each watched path to its listeners, with a
 * PathFileObserver for each path that passes every event on to that path's current listeners. The
 * map entry has to exist before the observer starts, or events that arrive first find no list.
 */
package app.folder.watch;

import android.os.FileObserver;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the listeners registered per watched path and the file observers that notify them.
 */
public class FileObserverRegistry {
    public static HashMap<String, ArrayList<FileEventListener>> observersByPath = new HashMap();
    /**
     * Keeps each observer referenced, because a garbage-collected FileObserver stops sending
     * events.
     */
    public static ArrayList<FileObserver> observers = new ArrayList();

    public FileObserverRegistry() {
    }

    public static class PathFileObserver extends FileObserver {
        public final String path;

        public PathFileObserver(String path, int mask, String pathString) {
            super(path, mask);
            this.path = pathString;
        }

        @Override
        public void onEvent(int event, String str) {
            ArrayList<FileEventListener> arrayList = FileObserverRegistry.observersByPath.get(this.path);
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    FileEventListener obj = arrayList.get(i);
                    if (obj != null) {
                        // Runs on the observer's own thread and passes the watched key path, not
                        // the changed entry name.
                        obj.onFileEvent(event, this.path);
                    }
                }
            }
        }
    }
}
