/*
 * Covers DES encryption round trips, the MD5 hex digest and ZipUtils.unZip. unZip takes a folder
 * name and the archive path, and writes into that folder beside the archive, as the checks under
 * folder.getRoot() show. The first test shows that the .html entry is extracted and the .sh entry
 * is not. The second shows that a corrupted archive returns false and leaves no partial file.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.eltario.baseabilitysdk.utils.encrypt.DESUtils;
import com.eltario.baseabilitysdk.utils.fileutils.MD5Utils;
import com.eltario.baseabilitysdk.utils.fileutils.ZipUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CryptoAndFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void desRoundTripsMd5IsHexAndUnzipKeepsWebFilesOnly() throws Exception {
        // The one-argument form uses a built-in key. The ciphertext must differ from the input and
        // decrypt back to it.
        String secret = DESUtils.encrypt("pwd123");
        assertNotEquals("pwd123", secret);
        assertEquals("pwd123", DESUtils.decrypt(secret));
        // The two-argument form takes an explicit key of eight characters, the 8-byte key length
        // DES uses.
        assertEquals("pwd123", DESUtils.decrypt(DESUtils.encrypt("pwd123", "abcdefgh"), "abcdefgh"));
        // The expected digest is 32 lowercase hex characters, so MD5Utils returns lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"));

        File zip = folder.newFile("app.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("www/index.html"));
            out.write("<html/>".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("www/run.sh"));
            out.write("rm".getBytes(StandardCharsets.UTF_8));
        }
        // unZip returns true on success, and its output folder is resolved next to the archive,
        // which is why the check looks under the temporary folder's root.
        assertTrue(ZipUtils.unZip("h5", zip.getAbsolutePath()));
        File html = new File(folder.getRoot(), "h5/www/index.html");
        assertEquals("<html/>", new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(folder.getRoot(), "h5/www/run.sh").exists());
    }

    @Test
    public void damagedArchiveIsReportedAndLeavesNoPartialFile() throws Exception {
        File zip = folder.newFile("broken.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("www/app.js"));
            // Writes 2000 varied lines so the compressed entry runs well past byte 200.
            for (int i = 0; i < 2000; i++) {
                out.write(("var line" + i + " = " + (i * 7919) + ";\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // Overwrites bytes 60 to 199 with 0xFF. The 30-byte local header plus the 10-byte name
        // "www/app.js" end at byte 40, so the damage lands in the compressed data and not in the
        // entry name.
        Arrays.fill(bytes, 60, 200, (byte) 0xFF);
        Files.write(zip.toPath(), bytes);
        assertFalse(ZipUtils.unZip("h5", zip.getAbsolutePath()));
        // Besides returning false, unZip must not leave a truncated app.js behind.
        assertFalse(new File(folder.getRoot(), "h5/www/app.js").exists());
    }
}
