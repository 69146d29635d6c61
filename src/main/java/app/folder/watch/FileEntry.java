/*
 * Name and full path of one file, read from a File; the no-argument form leaves both as empty
 * strings.
 */
package app.folder.watch;

import java.io.File;
import java.util.ArrayList;

public class FileEntry {
    public String name = "";
    public String path = "";

    public FileEntry(File file) {
        new ArrayList<>();
        this.path = file.getPath();
        this.name = file.getName();
        file.isDirectory();
    }

    public FileEntry() {
        new ArrayList<>();
    }
}
