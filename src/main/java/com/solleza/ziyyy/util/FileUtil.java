/*
 * Ensures a directory exists, creating missing parents; an existing directory short-circuits
 * mkdirs, which returns false for one.
 */
package com.solleza.ziyyy.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {
    private FileUtil() {
    }

    /**
     * Creates the directory and any missing parents; true when it exists afterwards.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
