// Stand-in for the com.file.zip zip reader (a copy of Ant's zip package with a name encoding),
// not served: one entry of a zip file, handed on to java.util.zip.
package com.file.zip;

public class ZipEntry {
    final java.util.zip.ZipEntry entry;

    ZipEntry(java.util.zip.ZipEntry entry) {
        this.entry = entry;
    }

    public String getName() {
        return entry.getName();
    }
}
