/*
 * Holds one process-wide Room database of document records, opened lazily by getInstance and
 * reached through the abstract documentDao accessor, which Room implements.
 */
package com.dranemex.module.scanocr.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The saved documents. Main-thread queries are allowed because the home presenter deletes on its
 * caller's thread.
 */
@Database(entities = {DocumentRecord.class}, version = 1, exportSchema = false)
public abstract class DocumentDatabase extends RoomDatabase {
    // Volatile so that a thread skipping the lock still sees a fully built database.
    private static volatile DocumentDatabase instance;

    public abstract DocumentDao documentDao();

    public static DocumentDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DocumentDatabase.class) {
                if (instance == null) {
                    // Checked again under the lock so that two racing first calls build only one
                    // database; the application context keeps the database from holding an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DocumentDatabase.class, "scan_documents.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
