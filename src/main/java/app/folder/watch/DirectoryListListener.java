/*
 * Callback that receives the listed entries together with the directory path that was requested.
 */
package app.folder.watch;

import java.util.ArrayList;

public interface DirectoryListListener {
    void onDirectoryListed(String requestedDirectory, ArrayList<FileEntry> entries);
}
