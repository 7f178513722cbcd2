package org.telegram.ui;

import java.io.File;

/**
 * Stand-in for the host client's storage-usage screen: its folder size count and folder cleaning.
 */
public class CacheControlActivity {

    /** Deletes the files in path and below (docType is the host's file kind; 0 = any). */
    public static void cleanDirJava(String path, int docType, int[] p, org.telegram.messenger.Utilities.Callback<Float> updateProgress) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) cleanDirJava(file.getAbsolutePath(), docType, p, updateProgress);
            file.delete();
        }
    }

    /** Bytes in dir and below. */
    public static long getDirectorySizePublic(File dir, int documentsMusicType) {
        if (dir == null || !dir.exists()) return 0;
        if (!dir.isDirectory()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) size += getDirectorySizePublic(file, documentsMusicType);
        }
        return size;
    }
}
