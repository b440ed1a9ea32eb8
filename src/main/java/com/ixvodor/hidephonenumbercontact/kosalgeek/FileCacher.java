/*
 * Stores serializable objects with Java object serialization in a named file under the app's files
 * directory. writeCache truncates the file and writes one object, getAllCaches reads objects until
 * the stream ends, and clearCache deletes the file.
 */
package com.ixvodor.hidephonenumbercontact.kosalgeek;

import android.content.Context;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps serializable objects in a file of the app's private storage.
 */
public class FileCacher<T extends Serializable> {

    private final File file;

    public FileCacher(Context context, String fileName) {
        file = new File(context.getFilesDir(), fileName);
    }

    public boolean hasCache() {
        // An empty file counts as no cache.
        return file.exists() && file.length() > 0;
    }

    /**
     * Replaces whatever the file held with this one object.
     */
    public void writeCache(T object) throws IOException {
        // FileOutputStream without append truncates, so afterwards the file holds only this
        // object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
    }

    /**
     * Every object in the file, in the order written.
     */
    @SuppressWarnings("unchecked")
    public List<T> getAllCaches() throws IOException {
        List<T> objects = new ArrayList<T>();
        // An empty file ends in EOFException while the stream header is read, which gives an empty
        // list; a missing file throws FileNotFoundException.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            while (true) {
                objects.add((T) in.readObject());
            }
        } catch (EOFException end) {
            return objects;
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    public void clearCache() throws IOException {
        // A missing file is not an error; only a failed delete throws.
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
