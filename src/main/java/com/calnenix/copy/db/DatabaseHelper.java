/*
 * SQLite storage for categories and phrases, reached through one shared helper per application
 * context. Categories come back in id order; every phrase query goes through queryContents, which
 * adds a where clause and id order and maps each row to a Content, while toValues maps a Content
 * back for insert and update. Saving picks insert or update by whether the object has an id, and
 * deleting a category removes its phrases first.
 */
package com.calnenix.copy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's one database of categories and their phrases.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Order matters: queryContents reads these columns by index 0 to 6, matching the parameter
     * order of the Content constructor.
     */
    private static final String CONTENT_COLUMNS = "_id, create_time, update_time, use_count, title, text, category_id";

    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        // Database file copy.db at schema version 1; onCreate runs only when that file does not
        // yet exist.
        super(context, "copy.db", null, 1);
        this.context = context;
    }

    /**
     * One helper for the application; a new application gets a new one.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the application context is kept, so an activity passed in is not held by the
        // singleton, and calls from different activities share one helper.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, so a deleted category's id cannot come back for a
        // new one.
        db.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE content (_id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER,"
                + " update_time INTEGER, use_count INTEGER, title TEXT, text TEXT, category_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every category in id order, which with AUTOINCREMENT is insertion order; an empty table
     * gives an empty list.
     */
    public List<Category> getCategories() {
        List<Category> categories = new ArrayList<Category>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM category ORDER BY _id", null);
        while (cursor.moveToNext()) {
            categories.add(new Category(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return categories;
    }

    public Category findCategoryById(long id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM category WHERE _id = ?",
                new String[]{String.valueOf(id)});
        Category category = cursor.moveToFirst() ? new Category(cursor.getLong(0), cursor.getString(1)) : null;
        cursor.close();
        return category;
    }

    /**
     * Names the category: a null category is added under that name, else it is renamed.
     */
    public void saveCategory(Category category, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        if (category == null) {
            getWritableDatabase().insert("category", null, values);
        } else {
            // The object's name is changed too, so a caller holding it sees the new name without
            // reloading.
            category.setName(name);
            getWritableDatabase().update("category", values, "_id = ?", new String[]{String.valueOf(category.getId())});
        }
    }

    /**
     * Deletes the category and its phrases.
     */
    public void deleteCategory(long id) {
        String[] args = {String.valueOf(id)};
        // Phrases go first, so no remaining phrase points at a category row that is already gone.
        getWritableDatabase().delete("content", "category_id = ?", args);
        getWritableDatabase().delete("category", "_id = ?", args);
    }

    public ArrayList<Content> getAllContents() {
        // The where clause 1 is always true, so every phrase comes back, in id order.
        return queryContents("1", null);
    }

    public ArrayList<Content> getContents(long categoryId) {
        return queryContents("category_id = ?", new String[]{String.valueOf(categoryId)});
    }

    public int countContents(long categoryId) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "content", "category_id = ?",
                new String[]{String.valueOf(categoryId)});
    }

    /**
     * Phrases whose title or text holds the keyword.
     */
    public ArrayList<Content> searchContents(String keyword) {
        // The keyword is wrapped in %, so it matches anywhere in title or text; SQLite LIKE
        // ignores case only for ASCII letters, and an empty keyword matches every row with a
        // non-null title or text.
        String pattern = "%" + keyword + "%";
        return queryContents("title LIKE ? OR text LIKE ?", new String[]{pattern, pattern});
    }

    public Content findContentById(long id) {
        List<Content> contents = queryContents("_id = ?", new String[]{String.valueOf(id)});
        return contents.isEmpty() ? null : contents.get(0);
    }

    /**
     * Inserts a phrase without an id and gives it the new id, else updates it.
     */
    public void saveContent(Content content) {
        if (content.getId() == null) {
            // insert returns the new row id, or -1 on failure, and that value is stored on the
            // object.
            content.setId(getWritableDatabase().insert("content", null, toValues(content)));
        } else {
            updateContent(content);
        }
    }

    public void updateContent(Content content) {
        getWritableDatabase().update("content", toValues(content), "_id = ?", new String[]{String.valueOf(content.getId())});
    }

    private ContentValues toValues(Content content) {
        ContentValues values = new ContentValues();
        // A missing date is stored as SQL NULL, a set one as milliseconds since the epoch.
        values.put("create_time", content.getCreateTime() == null ? null : content.getCreateTime().getTime());
        values.put("update_time", content.getUpdateTime() == null ? null : content.getUpdateTime().getTime());
        values.put("use_count", content.getUseCount());
        values.put("title", content.getTitle());
        values.put("text", content.getText());
        values.put("category_id", content.getCategoryId());
        return values;
    }

    private ArrayList<Content> queryContents(String where, String[] args) {
        ArrayList<Content> contents = new ArrayList<Content>();
        // Values reach the query only through args bound to the ? marks; where carries just the
        // clause.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + CONTENT_COLUMNS + " FROM content WHERE " + where + " ORDER BY _id", args);
        while (cursor.moveToNext()) {
            contents.add(new Content(cursor.getLong(0), new Date(cursor.getLong(1)), new Date(cursor.getLong(2)),
                    cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getLong(6)));
        }
        cursor.close();
        return contents;
    }
}
