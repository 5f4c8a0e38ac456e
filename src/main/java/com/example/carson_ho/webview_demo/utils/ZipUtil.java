/*
 * Extracts a zip from the app's assets into outDir, one entry at a time. All file data passes
 * through a single 8 KB buffer.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /**
     * Unpacks the zip asset into outDir, folders included. Throws on any failure.
     */
    public static void UnZipAssetsFolder(Context context, String assetZip, String outDir, Activity activity) throws IOException {
        File root = new File(outDir);
        InputStream in = context.getAssets().open(assetZip);
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names are taken relative to outDir, so nested paths keep their folders.
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip need not list folder entries, so each file's parent folders are made
                // before it is written.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Each file is closed even when a read or write throws, before the exception
                    // leaves the loop.
                    out.close();
                }
            }
        } finally {
            // Closing the zip stream also closes the asset stream it wraps.
            zip.close();
        }
    }
}
