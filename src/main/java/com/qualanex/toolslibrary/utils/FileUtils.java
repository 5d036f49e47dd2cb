package com.qualanex.toolslibrary.utils;

import java.io.File;

/**
 * File system helpers.
 */
public class FileUtils {

    /**
     * Makes the folder and its parents if it does not exist yet.
     */
    public static void createDir(String path) {
        new File(path).mkdirs();
    }
}
