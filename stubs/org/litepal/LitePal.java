// Stand-in for LitePal's LitePal entry point: a small reflection ORM over Android's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static access to the app database "litepal.db". Each model class gets a table named after its
 * lower-cased simple class name, made on first use from its declared fields.
 */
public final class LitePal {

    /** Name of the single app database file. */
    static final String DATABASE_NAME = "litepal.db";

    private static final Object LOCK = new Object();
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private LitePal() {
    }

    /** Binds the database to the application context; call once from Application.onCreate. */
    public static void initialize(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext();
            helper = new Helper(app != null ? app : context);
            TABLES.clear();
        }
    }

    /** Returns the row with the given id as a new object, or null if there is none. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Returns every row of the model's table in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, "id");
    }

    /** Writes the given column values into the row with the given id; returns rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        Table table = table(modelClass);
        return database().update(quote(table.name), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes the row with the given id; returns rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        Table table = table(modelClass);
        return database().delete(quote(table.name), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Starts a query sorted by the given column expression, such as "id desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    /**
     * Inserts the model, or updates its row when its id is set and that row exists. After an
     * insert the model's id field holds the new row id. Called by {@link LitePalSupport#save()}.
     */
    public static boolean saveModel(LitePalSupport model) {
        Table table = table(model.getClass());
        SQLiteDatabase db = database();
        ContentValues values = table.toValues(model);
        long id = table.getId(model);
        if (id > 0) {
            String[] args = {String.valueOf(id)};
            if (db.update(quote(table.name), values, "id = ?", args) > 0) {
                return true;
            }
        }
        long newId = db.insert(quote(table.name), null, values);
        if (newId == -1) {
            return false;
        }
        table.setId(model, newId);
        return true;
    }

    /** Runs a select on the model's table and builds one object per row. */
    static <T> List<T> query(Class<T> modelClass, String selection, String[] args,
            String orderBy) {
        Table table = table(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database().query(quote(table.name), null, selection, args, null, null,
                orderBy)) {
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(modelClass, cursor));
            }
        }
        return result;
    }

    private static SQLiteDatabase database() {
        SQLiteOpenHelper h;
        synchronized (LOCK) {
            h = helper;
        }
        if (h == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return h.getWritableDatabase();
    }

    /** Returns the mapping of a model class, creating or widening its table on first use. */
    private static Table table(Class<?> modelClass) {
        synchronized (LOCK) {
            Table table = TABLES.get(modelClass);
            if (table == null) {
                table = new Table(modelClass);
                table.create(database());
                TABLES.put(modelClass, table);
            }
            return table;
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** Opens "litepal.db"; tables are made lazily per model class. */
    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // The name and version 1 are fixed here; LitePal reads both from litepal.xml in
            // assets.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The column mapping of one model class. */
    private static final class Table {

        final String name;
        final List<Field> columns = new ArrayList<>();
        Field idField;

        Table(Class<?> modelClass) {
            name = modelClass.getSimpleName().toLowerCase(java.util.Locale.ROOT);
            Set<String> seen = new HashSet<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class
                    && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null || !seen.add(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.getName().equals("id")) {
                        idField = f;
                    } else {
                        columns.add(f);
                    }
                }
            }
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(name)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns) {
                sql.append(", ").append(quote(f.getName())).append(' ')
                        .append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            // A table made by an older model version gets the columns it lacks.
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
                int nameIndex = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIndex).toLowerCase(java.util.Locale.ROOT));
                }
            }
            // This stub only adds columns; LitePal's upgrade also drops removed columns and
            // changes column types.
            for (Field f : columns) {
                if (!existing.contains(f.getName().toLowerCase(java.util.Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN "
                            + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }

        long getId(Object model) {
            if (idField == null) {
                return 0;
            }
            try {
                Object v = idField.get(model);
                return v instanceof Number ? ((Number) v).longValue() : 0;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object model, long id) {
            if (idField == null) {
                return;
            }
            try {
                Class<?> t = idField.getType();
                if (t == long.class || t == Long.class) {
                    idField.set(model, id);
                } else if (t == int.class || t == Integer.class) {
                    idField.set(model, (int) id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        ContentValues toValues(Object model) {
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns) {
                    String key = f.getName();
                    Object v = f.get(model);
                    if (v == null) {
                        values.putNull(key);
                    } else if (v instanceof Boolean) {
                        values.put(key, ((Boolean) v) ? 1 : 0);
                    } else if (v instanceof Long || v instanceof Integer || v instanceof Short
                            || v instanceof Byte) {
                        values.put(key, ((Number) v).longValue());
                    } else if (v instanceof Double || v instanceof Float) {
                        values.put(key, ((Number) v).doubleValue());
                    } else {
                        values.put(key, v.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
            try {
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T model = ctor.newInstance();
                int idIndex = cursor.getColumnIndex("id");
                if (idIndex >= 0) {
                    setId(model, cursor.getLong(idIndex));
                }
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) {
                            f.set(model, null);
                        }
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, cursor.getLong(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, cursor.getInt(i));
                    } else if (t == short.class || t == Short.class) {
                        f.set(model, cursor.getShort(i));
                    } else if (t == byte.class || t == Byte.class) {
                        f.set(model, (byte) cursor.getInt(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, cursor.getLong(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, cursor.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, cursor.getFloat(i));
                    } else {
                        f.set(model, cursor.getString(i));
                    }
                }
                return model;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
            }
        }
    }

    /** SQLite column type for a supported field type, or null when the field is not stored. */
    private static String sqlType(Class<?> t) {
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // Date, char and byte[] fields are not stored in this stub, though LitePal maps them.
        return null;
    }
}
