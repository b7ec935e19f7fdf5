/*
 * Stand-in for Realm (io.realm:realm-android-library), which is served but cannot run here: it
 * needs its native library and its bytecode transformer. The objects of each model class live in
 * memory and in one JSON file, <filesDir>/realm/<class name>.json, written by Gson at the end of
 * every transaction and read back on first use after Realm.init, so a saved object survives a
 * restart. Objects returned by queries are the stored ones: changes made to them inside a
 * transaction are saved when it ends.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default database: {@link #init(Context)} once, then {@link #getDefaultInstance()}.
 */
public final class Realm {

    /** Guards the tables and serialises transactions, like Realm's single writer. */
    static final Object LOCK = new Object();

    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static File dir;

    private boolean inTransaction;

    private Realm() {
    }

    /**
     * Work run inside one write transaction.
     */
    public interface Transaction {

        /** Runs the writes; {@code realm} is the instance the transaction belongs to. */
        void execute(Realm realm);
    }

    /** Points the database at this app's files dir and forgets what an earlier init had loaded. */
    public static void init(Context context) {
        synchronized (LOCK) {
            dir = new File(context.getApplicationContext().getFilesDir(), "realm");
            TABLES.clear();
        }
    }

    /** Returns an instance on the default database; throws before {@link #init(Context)}. */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (dir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
            }
        }
        // Each call builds a new instance with no reference count and no thread check, unlike
        // Realm, whose instances belong to the thread that opened them and throw when used from
        // another thread.
        return new Realm();
    }

    /** Starts a query over the stored objects of {@code clazz}. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs {@code transaction} and saves every table. If it throws, the changes are dropped:
     * the tables are read again from their files on next use, and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            inTransaction = true;
            try {
                // A null transaction fails here with a NullPointerException after the tables are
                // dropped, unlike Realm, which rejects it with IllegalArgumentException before the
                // write starts.
                transaction.execute(this);
                for (Map.Entry<Class<?>, List<RealmObject>> table : TABLES.entrySet()) {
                    save(table.getKey(), table.getValue());
                }
            } catch (RuntimeException | Error e) {
                TABLES.clear();
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Stores a copy of {@code object} and returns the stored copy; later changes to the argument
     * are not stored. Only inside a transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        // A null object fails with a NullPointerException and no primary key is checked, unlike
        // Realm, which throws IllegalArgumentException for null and rejects a duplicate primary
        // key.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = GSON.fromJson(GSON.toJsonTree(object, clazz), clazz);
        table(clazz).add(copy);
        return copy;
    }

    /** Removes every stored object of {@code clazz}. Only inside a transaction. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /** Stored objects of {@code clazz}, in insertion order, loaded from its file on first use. */
    static List<RealmObject> table(Class<?> clazz) {
        synchronized (LOCK) {
            List<RealmObject> rows = TABLES.get(clazz);
            if (rows == null) {
                rows = load(clazz);
                TABLES.put(clazz, rows);
            }
            return rows;
        }
    }

    private static File file(Class<?> clazz) {
        if (dir == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new File(dir, clazz.getName() + ".json");
    }

    private static List<RealmObject> load(Class<?> clazz) {
        List<RealmObject> rows = new ArrayList<>();
        File file = file(clazz);
        if (!file.isFile()) {
            return rows;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonArray()) {
                for (JsonElement element : root.getAsJsonArray()) {
                    rows.add((RealmObject) GSON.fromJson(element, clazz));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return rows;
    }

    private static void save(Class<?> clazz, List<RealmObject> rows) {
        File file = file(clazz);
        JsonArray array = new JsonArray();
        for (RealmObject row : rows) {
            array.add(GSON.toJsonTree(row, clazz));
        }
        File tmp = new File(file.getPath() + ".tmp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(array, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + tmp, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Cannot replace " + file);
        }
    }
}
