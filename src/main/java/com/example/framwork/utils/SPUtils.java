// The framework's preference store: typed values by the default's type, and serialised objects.
package com.example.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils {
    private static final String FILE = "share_data";
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context c) {
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The value's runtime class picks the typed writer; any other type, e.g. a Double 1.5, is
     * stored as its toString text "1.5" and must be read back with a String default.
     */
    public void put(Context c, String key, Object value) {
        SharedPreferences.Editor e = sp(c).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        e.apply();
    }

    /** Returns the stored value read with the type of the default. */
    public Object get(Context c, String key, Object def) {
        SharedPreferences p = sp(c);
        // The default's type picks the reader, so it must match how the key was written: reading a
        // key stored as an Integer with a Long default throws ClassCastException from
        // SharedPreferences.
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        if (def instanceof Float) return p.getFloat(key, (Float) def);
        // A null default reads the key as a String with a null fallback.
        return p.getString(key, def == null ? null : def.toString());
    }

    public boolean contains(Context c, String key) {
        return sp(c).contains(key);
    }

    public void remove(Context c, String key) {
        sp(c).edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, including objects saved with saveObject.
     */
    public void clear(Context c) {
        sp(c).edit().clear().apply();
    }

    /** Stores a Serializable object (or null) as Base64 text. */
    public void saveObject(Context c, String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Java serialization: an object that isn't Serializable throws here, the error is
            // logged, and the key keeps its previous value.
            out.writeObject(obj);
            out.close();
            // NO_WRAP here matches the decode flag in readObject.
            sp(c).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogPlus.e(e);
        }
    }

    public Object readObject(Context c, String key) {
        String s = sp(c).getString(key, null);
        // A missing key, an undecodable string or a class that no longer deserialises all give
        // null, as does a saved null, so callers cannot tell these cases apart.
        if (s == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            LogPlus.e(e);
            return null;
        }
    }
}
