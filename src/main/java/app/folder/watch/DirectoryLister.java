package app.folder.watch;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Directory lister: hands the sub-folders of a path, sorted by name, to the listener from a
 * background thread, in the order the listings were asked for. A path that can't be read gives an
 * empty list.
 */
public class DirectoryLister {
    static final Executor LISTER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "directory-lister");
        thread.setDaemon(true);
        return thread;
    });

    public static void list(Context context, String path, int mode, ArrayList<String> whiteList,
            DirectoryListListener listener) {
        LISTER.execute(() -> {
            ArrayList<FileEntry> entries = new ArrayList<>();
            File[] folders = new File(path).listFiles(File::isDirectory);
            if (folders != null) {
                for (File folder : folders) {
                    entries.add(new FileEntry(folder));
                }
            }
            Collections.sort(entries, new EntryNameComparator());
            listener.onDirectoryListed(path, entries);
        });
    }
}
