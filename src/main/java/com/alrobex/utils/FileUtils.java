package com.alrobex.utils;

import com.alrobex.App;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Path of a new, empty file in the app's cache directory for a compressed photo before it is
     * uploaded. Each call gives another file, so uploads running side by side never share one; the
     * uploader deletes the file when done.
     */
    public static String getTempImageFilePath() throws IOException {
        File file = File.createTempFile("IMG_", ".jpg", App.getContext().getCacheDir());
        return file.getAbsolutePath();
    }
}
