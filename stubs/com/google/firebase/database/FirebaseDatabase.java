// Stand-in for Firebase's realtime database: one in-memory tree per JVM; listeners of a path hear (posted on the main looper) every change at or under it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static Map<String, Object> root = new TreeMap<>();
    private static final List<Registration> listeners = new ArrayList<>();
    private static long pushCount;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Test hook: empties the tree and forgets the listeners. */
    public static synchronized void resetForTest() {
        root = new TreeMap<>();
        listeners.clear();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path(path));
    }

    /** A path without empty segments, "" for the root. */
    static String path(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(key);
        }
        return sb.toString();
    }

    static synchronized String pushKey() {
        // Keys are counters, zero-padded so string order follows creation order, unlike the
        // time-based random ids Firebase pushes.
        return String.format("-P%018d", ++pushCount);
    }

    /** A copy of the value at a path (null when absent). */
    static synchronized Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /** Writes a value (null removes it), then tells each listener whose value changed. */
    @SuppressWarnings("unchecked")
    static synchronized void write(String path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Registration r : listeners) before.add(read(r.path));
        value = copy(value);
        if (path.isEmpty()) {
            // A value other than a map written at the root empties the tree, whereas Firebase
            // would keep it as the root value.
            root = value instanceof Map ? (Map<String, Object>) value : new TreeMap<>();
        } else {
            String[] keys = path.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(keys[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], value);
        }
        for (int i = 0; i < listeners.size(); i++) {
            Object now = read(listeners.get(i).path);
            if (!Objects.equals(before.get(i), now)) fire(listeners.get(i), now);
        }
    }

    /**
     * Values as the database keeps them: whole numbers as Long, other numbers as Double, maps as
     * trees with String keys; empty maps are absent.
     */
    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        // Doubles keep their type, so 2.0 reads back as 2.0 here, whereas Firebase reads a
        // whole-valued number back as a Long.
        if (value instanceof Float) return ((Number) value).doubleValue();
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(e.getValue());
            if (child != null) map.put(String.valueOf(e.getKey()), child);
        }
        return map.isEmpty() ? null : map;
    }

    static synchronized void addListener(String path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        if (!single) listeners.add(r);
        fire(r, read(path));
    }

    static synchronized void removeListener(String path, ValueEventListener listener) {
        listeners.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    private static void fire(Registration r, Object value) {
        DataSnapshot snapshot = new DataSnapshot(r.path.isEmpty() ? null : r.path.substring(r.path.lastIndexOf('/') + 1), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseDatabase.class) {
                if (!r.single && !listeners.contains(r)) return;
            }
            r.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean single;

        Registration(String path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }
}
