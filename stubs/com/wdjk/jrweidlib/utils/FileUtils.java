// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: file checks.
package com.wdjk.jrweidlib.utils;

import java.io.File;

public class FileUtils {

    /** True when the file exists and is a plain file. */
    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    /** The file at the path, or null for an empty path. */
    public static File getFileByPath(String path) {
        return StringUtils.isEmpty(path) ? null : new File(path);
    }
}
