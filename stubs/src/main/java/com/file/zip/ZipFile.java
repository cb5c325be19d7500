// Stand-in for the com.file.zip zip reader (a copy of Ant's zip package with a name encoding),
// not served: reads a zip file through java.util.zip, decoding entry names in the given charset.
package com.file.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;

public class ZipFile {
    private final java.util.zip.ZipFile zipFile;

    public ZipFile(String name, String encoding) throws IOException {
        zipFile = new java.util.zip.ZipFile(new File(name), java.util.zip.ZipFile.OPEN_READ, Charset.forName(encoding));
    }

    public Enumeration<ZipEntry> getEntries() {
        final Enumeration<? extends java.util.zip.ZipEntry> entries = zipFile.entries();
        return new Enumeration<ZipEntry>() {
            @Override
            public boolean hasMoreElements() {
                return entries.hasMoreElements();
            }

            @Override
            public ZipEntry nextElement() {
                return new ZipEntry(entries.nextElement());
            }
        };
    }

    public InputStream getInputStream(ZipEntry entry) throws IOException {
        return zipFile.getInputStream(entry.entry);
    }

    public void close() throws IOException {
        zipFile.close();
    }
}
