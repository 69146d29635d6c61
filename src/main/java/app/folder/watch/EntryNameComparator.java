/*
 * Raw Comparator that orders FileEntry objects by name without regard to case; any other argument
 * type throws ClassCastException.
 */
package app.folder.watch;

import java.util.Comparator;

public class EntryNameComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        FileEntry fileEntry = (FileEntry) obj1;
        FileEntry fileEntry2 = (FileEntry) obj2;
        return fileEntry.name.toLowerCase().compareTo(fileEntry2.name.toLowerCase());
    }
}
