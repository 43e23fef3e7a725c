/*
 * Feeds a ListView from a list of notes, inflating row_notes for each row and filling its date and
 * text views. The list passed in is held by reference, and getCount, getItem and getView read it.
 * A private copy made at construction is what filter() searches. A caller that keeps the same list
 * therefore sees the filter both on screen and in its own indexes.
 */
package com.Almefen.Notes.Model_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Almefen.Notes.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows each note's date and text. filter() narrows the very list it was given, in place, so a
 * caller that reads that list by position gets the note of the row shown there.
 */
public class Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<DataStore> notes;
    /**
     * Snapshot taken once in the constructor; every filter call rebuilds notes from it, so rows
     * hidden by one query come back for a broader one.
     */
    private ArrayList<DataStore> allNotes;

    public Adapter(Context context, ArrayList<DataStore> notes) {
        this.context = context;
        // Not copied: filter() clears and refills this very list.
        this.notes = notes;
        this.allNotes = new ArrayList<DataStore>(notes);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the note's database row id, so the item id stays tied to the note whatever the
        // filter.
        return notes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to reuse; a recycled row has both
        // text views overwritten below, so none of its old content survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_notes, parent, false);
        }
        DataStore note = notes.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(note.getDate());
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(note.getText());
        return convertView;
    }

    // Keeps the notes whose text or date holds the query, ignoring case; all of them for "".
    public void filter(String query) {
        // The query and both fields are lowercased with the same default locale, so "MILK" becomes
        // "milk" and matches "Buy milk".
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        // Cleared before refilling from allNotes, so the result keeps allNotes' order and holds no
        // duplicates of earlier matches.
        notes.clear();
        for (DataStore note : allNotes) {
            if (note.getText().toLowerCase(Locale.getDefault()).contains(lowerQuery)
                    || note.getDate().toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                notes.add(note);
            }
        }
        // Tells the ListView that the count and rows changed, so it redraws from the refilled
        // list.
        notifyDataSetChanged();
    }
}
