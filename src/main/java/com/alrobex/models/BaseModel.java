/*
 * Stores and loads any Serializable object as a file in the app's private files directory, using
 * Java object streams over the application context from App.getContext(). The tag passed in is the
 * file name, so saving, reading and removing under the same tag address the same file. Failures
 * are printed and swallowed, never thrown, so callers only see a null result or a missing file.
 */
package com.alrobex.models;

import android.content.Context;

import com.alrobex.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BaseModel {

    /**
     * Writes data with Java serialization to the file named by tag; MODE_PRIVATE replaces any
     * earlier content. A non-serializable member raises NotSerializableException, an IOException,
     * which is only printed, so the caller gets no sign that the write failed.
     */
    public static <T extends Serializable>void saveSerializable(T data, String tag) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            // Android rejects a tag containing a path separator here with
            // IllegalArgumentException, which is not caught, so tags must be plain file names.
            fos = App.getContext().openFileOutput(tag, Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(data);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the object stored under tag, or null when no such file exists or reading fails. The
     * cast to T is unchecked, so a tag holding a different type only fails with ClassCastException
     * where the caller assigns the result.
     */
    public static <T extends Serializable>T readSerializable(String tag) {
        // Checking existence first avoids a FileNotFoundException for the common "nothing saved
        // yet" case.
        if(new File(App.getContext().getFilesDir(), tag).exists()){
            T data = null;
            FileInputStream fis = null;
            ObjectInputStream is = null;
            try {
                fis = App.getContext().openFileInput(tag);
                is = new ObjectInputStream(fis);
                data = (T) is.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Still null here if readObject threw, so null can mean either a failed read or a
            // stored null.
            return data;
        }
        return null;
    }

    /**
     * Deleting a tag that has no file does nothing; the boolean result of deleteFile is ignored.
     */
    public static void removeSerializable(String tag) {
        App.getContext().deleteFile(tag);
    }

}
