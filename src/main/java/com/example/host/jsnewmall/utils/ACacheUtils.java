/*
 * Keeps string, JSON and serializable values in files under the ACache folder of the app's files
 * dir, one file per key named by the key's hashCode, so values outlive the process. Each put
 * overwrites the key's file, each getter reads it back and turns a read or parse failure into
 * null, and remove deletes the file.
 */
package com.example.host.jsnewmall.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A persistent key cache: one file per key in the app's files dir ("ACache"), kept across starts
 * until removed. Every getter gives null for a key that is absent.
 */
public class ACacheUtils {
    private final File dir;

    private ACacheUtils(File dir) {
        this.dir = dir;
    }

    /**
     * Each call builds a new instance over the same folder; mkdirs does nothing when the folder
     * already exists.
     */
    public static ACacheUtils get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        dir.mkdirs();
        return new ACacheUtils(dir);
    }

    /**
     * The key must not be null; its hashCode is the file name, e.g. "a" becomes the file "97".
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A String argument binds to the String overload, so only other types arrive here; they are
     * written with Java serialization, and a write error is only logged.
     */
    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Values saved by put(String, String) lack the serialization header, so reading them here
     * fails and yields null.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
