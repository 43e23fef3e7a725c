/*
 * Plain holder for one note as read from the database. The id and date are set only by the
 * constructor, while the text can be replaced through setText.
 */
package com.Almefen.Notes.Model_Adapter;

/**
 * One stored note: its row id, the date/time it was written and its text.
 */
public class DataStore {
    /**
     * Row id from the notes table, the key that deletes and updates use.
     */
    private int id;
    private String date;
    private String text;

    public DataStore(int id, String date, String text) {
        this.id = id;
        this.date = date;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
