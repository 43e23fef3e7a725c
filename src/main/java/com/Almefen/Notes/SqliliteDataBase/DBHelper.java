/*
 * Owns the SQLite notes table and every read and write to it. insertNotes adds a row, AllNotes
 * reads every row into DataStore objects, and deleteRow and Update act on one row by id. Each
 * method opens the database itself and closes it before returning, so no connection is held
 * between calls. Callers pass the id from a DataStore to reach the matching row.
 */
package com.Almefen.Notes.SqliliteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Almefen.Notes.Model_Adapter.DataStore;

import java.util.ArrayList;

/**
 * The notes table: one row a note with its id, date/time text and note text.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Notes.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table and every stored
     * note before recreating it.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTES = "notes";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_TEXT = "text";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids keep rising and never reuse a deleted one, so ordering by id
        // matches insertion order.
        db.execSQL("CREATE TABLE " + TABLE_NOTES + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_DATE + " TEXT, " + COLUMN_TEXT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        onCreate(db);
    }

    /**
     * Stores the date and text as given, with no check for blank or null; callers decide what is
     * acceptable.
     */
    public void insertNotes(String date, String text) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, date);
        values.put(COLUMN_TEXT, text);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NOTES, null, values);
        // Closed at once; the next call opens it again through getWritableDatabase.
        db.close();
    }

    // Every note, oldest first.
    public ArrayList<DataStore> AllNotes() {
        ArrayList<DataStore> notes = new ArrayList<DataStore>();
        SQLiteDatabase db = getReadableDatabase();
        // Null columns and a null selection read every column of every row. COLUMN_ID as orderBy
        // sorts ascending, so notes inserted as A and then B come back as [A, B].
        Cursor cursor = db.query(TABLE_NOTES, null, null, null, null, null, COLUMN_ID);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, rather
            // than returning -1 and reading the wrong column.
            notes.add(new DataStore(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TEXT))));
        }
        cursor.close();
        db.close();
        return notes;
    }

    public void deleteRow(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound to the ? placeholder; an id with no matching row deletes nothing and
        // raises no error.
        db.delete(TABLE_NOTES, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void Update(int id, String text) {
        ContentValues values = new ContentValues();
        // Only the text column is set, so the note keeps its original date.
        values.put(COLUMN_TEXT, text);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NOTES, values, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }
}
