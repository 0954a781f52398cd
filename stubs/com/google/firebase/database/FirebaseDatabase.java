// Stand-in for Firebase Realtime Database's FirebaseDatabase (Google's servers can't be reached
// here): values are kept in memory as a tree of maps (lists become maps keyed "0", "1", ...).
// A value listener is called on the main thread with the value at its path when it is added and
// each time a value is set at, above or below that path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every set at, above or below a listener's path calls that listener again even when its value is
 * unchanged, unlike Firebase, which calls only on a change. Setting null leaves empty parent maps,
 * which read back as empty snapshots where Firebase drops empty nodes. A set on the root reference
 * stores under the key "" instead of replacing the whole tree.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, trim(path));
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    // Maps and lists are copied into maps of copies; other values are kept as they are.
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                map.put(String.valueOf(i), copy(list.get(i)));
            }
            return map;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private synchronized Object get(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized Task<Void> setValue(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], copy(value));
        }
        for (Object[] entry : listeners) {
            String listenerPath = (String) entry[0];
            if (listenerPath.isEmpty() || listenerPath.equals(path) || path.startsWith(listenerPath + "/")
                    || listenerPath.startsWith(path + "/")) {
                notify(listenerPath, (ValueEventListener) entry[1]);
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void addValueEventListener(String path, ValueEventListener listener) {
        listeners.add(new Object[] {path, listener});
        notify(path, listener);
    }

    synchronized void removeEventListener(ValueEventListener listener) {
        listeners.removeIf(entry -> entry[1] == listener);
    }

    private void notify(String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(get(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }
}
