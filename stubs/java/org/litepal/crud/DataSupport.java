/*
 * Replacement for LitePal's DataSupport (org.litepal.crud): the base class of the app's models.
 * Keeps each model class in its own SQLite table of the database "litepal.db" (opened over the
 * context kept by org.litepal.LitePalApplication). The table is named after the class's simple name
 * and created on first use; its columns are the model's declared non-static, non-transient fields
 * of simple types (String, int, long, double, float, boolean and their wrappers), plus an auto "id"
 * (kept in a private field here; a model's own int/long field named id gets it too).
 * Conditions take the LitePal form: the where-clause with ?, then its arguments.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    static final String ID = "id";

    private static SQLiteDatabase sDatabase;
    private static final Set<String> sReadyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();
    private static final Map<Class<?>, Field> sIdFields = new HashMap<>();

    /** Row id of this object once saved (0 = not saved). */
    private transient long baseObjId;

    /** Inserts this object, or updates its row when already saved. */
    public boolean save() {
        synchronized (DataSupport.class) {
            return saveRow();
        }
    }

    private boolean saveRow() {
        try {
            SQLiteDatabase db = table(getClass());
            ContentValues values = toValues(this, false);
            if (baseObjId > 0 && db.update(tableName(getClass()), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(tableName(getClass()), ID, values);
            if (id == -1) {
                return false;
            }
            setId(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Updates the rows matching the conditions with this object's non-default fields. */
    public int updateAll(String... conditions) {
        ContentValues values = toValues(this, true);
        return values.size() == 0 ? 0 : updateAll(getClass(), values, conditions);
    }

    /** Updates the row of the given id with this object's non-default fields. */
    public int update(long id) {
        ContentValues values = toValues(this, true);
        return values.size() == 0 ? 0 : update(getClass(), values, id);
    }

    /** Deletes this object's row. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return table(modelClass).update(tableName(modelClass), values, ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return table(modelClass).update(tableName(modelClass), values, clause(conditions), args(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), ID + " = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(tableName(modelClass), clause(conditions), args(conditions));
    }

    /** All rows of the class (or those of the given ids), in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder in = new StringBuilder(ID + " in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, in.append(')').toString(), args);
    }

    public static synchronized int count(Class<?> modelClass) {
        return count(modelClass, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    // ---- package helpers used by ClusterQuery ----

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<Field> fields = fields(modelClass);
        String[] columns = new String[fields.size() + 1];
        columns[0] = ID;
        for (int i = 0; i < fields.size(); i++) {
            columns[i + 1] = fields.get(i).getName();
        }
        List<T> list = new ArrayList<>();
        Cursor c = table(modelClass).query(tableName(modelClass), columns, where, args, null, null, ID);
        try {
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                for (int i = 0; i < fields.size(); i++) {
                    readColumn(c, i + 1, fields.get(i), model);
                }
                setId(model, c.getLong(0));
                list.add(model);
            }
        } finally {
            c.close();
        }
        return list;
    }

    static synchronized int count(Class<?> modelClass, String where, String[] args) {
        Cursor c = table(modelClass).query(tableName(modelClass), new String[]{"count(1)"}, where, args,
                null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- table and mapping ----

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The database, with the model's table created (and missing columns added) on first use. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        if (db != sDatabase) {
            sDatabase = db;
            sReadyTables.clear();
        }
        String table = tableName(modelClass);
        // LitePal itself builds its tables from the classes listed in litepal.xml when the
        // database opens or its version rises. Here each table is created on the first use of its
        // class against each database object, and is only ever widened with missing columns.
        if (!sReadyTables.contains(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table + " (" + ID
                    + " integer primary key autoincrement");
            for (Field f : fields(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(1).toLowerCase(Locale.US));
                }
            } finally {
                c.close();
            }
            for (Field f : fields(modelClass)) {
                if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                    db.execSQL("alter table " + table + " add column " + f.getName() + " " + sqlType(f.getType()));
                }
            }
            sReadyTables.add(table);
        }
        return db;
    }

    /** Mapped fields of the model, from its own class up to (not including) DataSupport. */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> fields = sFields.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        names.add(ID);
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                if (names.add(f.getName().toLowerCase(Locale.US))) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        sFields.put(modelClass, fields);
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "real";
        }
        // Types outside this list give null, so fields() leaves those fields out and they are
        // neither stored nor read back. LitePal itself also maps Date, short, byte and char fields
        // and associations to other models.
        return null;
    }

    /** Field values as columns; with onlyChanged, fields holding their type's default are left out. */
    private static ContentValues toValues(Object model, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            Object v;
            try {
                v = f.get(model);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String name = f.getName();
            if (v == null) {
                if (!onlyChanged) {
                    values.putNull(name);
                }
            } else if (v instanceof Boolean) {
                if (!onlyChanged || (Boolean) v) {
                    values.put(name, (Boolean) v ? 1 : 0);
                }
            } else if (v instanceof String) {
                values.put(name, (String) v);
            } else if (!onlyChanged || ((Number) v).doubleValue() != 0) {
                if (v instanceof Integer) {
                    values.put(name, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v instanceof Float) {
                    values.put(name, (Float) v);
                } else {
                    values.put(name, (Double) v);
                }
            }
        }
        return values;
    }

    private static void readColumn(Cursor c, int i, Field f, Object model) {
        Class<?> t = f.getType();
        Object v;
        if (c.isNull(i)) {
            if (t.isPrimitive()) {
                return;
            }
            v = null;
        } else if (t == String.class) {
            v = c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            v = c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            v = c.getLong(i);
        } else if (t == boolean.class || t == Boolean.class) {
            v = c.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            v = c.getFloat(i);
        } else {
            v = c.getDouble(i);
        }
        try {
            f.set(model, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal model needs a no-argument constructor: " + modelClass, e);
        }
    }

    /** Keeps the row id, also in a model's own int/long field named "id" if it has one. */
    private static void setId(Object model, long id) {
        ((DataSupport) model).baseObjId = id;
        Class<?> k = model.getClass();
        if (!sIdFields.containsKey(k)) {
            Field idField = null;
            for (Class<?> c = k; c != DataSupport.class && idField == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (ID.equalsIgnoreCase(f.getName()) && !Modifier.isStatic(f.getModifiers())
                            && (f.getType() == int.class || f.getType() == long.class)) {
                        f.setAccessible(true);
                        idField = f;
                    }
                }
            }
            sIdFields.put(k, idField);
        }
        Field idField = sIdFields.get(k);
        if (idField != null) {
            try {
                if (idField.getType() == int.class) {
                    idField.setInt(model, (int) id);
                } else {
                    idField.setLong(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
