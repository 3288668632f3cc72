package com.evsadex.perbangan.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The area database (province, city, region, village) ships in assets as area.db, one table
 * area(id, name, parent_id); provinces have parent_id "0". copyDBFile puts it where SQLite can open
 * it; getName turns an area id into its name, getAreas lists the areas under one.
 */
public class AreaDbManager {

    private static final String DB_NAME = "area.db";

    private Context context;

    public AreaDbManager(Context context) {
        this.context = context;
    }

    private File getDbFile() {
        return context.getDatabasePath(DB_NAME);
    }

    public void copyDBFile() {
        File file = getDbFile();
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * An unknown or empty id gives "".
     */
    public String getName(String areaId) {
        if (areaId == null || areaId.isEmpty()) {
            return "";
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(getDbFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT name FROM area WHERE id = ?", new String[]{areaId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            db.close();
        }
    }

    /**
     * The areas under parentId ("0" for the provinces) as {id, name} pairs, in id order.
     */
    public List<String[]> getAreas(String parentId) {
        List<String[]> areas = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(getDbFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT id, name FROM area WHERE parent_id = ? ORDER BY id", new String[]{parentId})) {
            while (cursor.moveToNext()) {
                areas.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            db.close();
        }
        return areas;
    }
}
