/*
 * Room data access for the documents table. The non-LiveData calls run synchronously, and Room
 * rejects them on the main thread by default. The LiveData reads re-emit whenever the table
 * changes.
 */
package com.dranemex.module.scanocr.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DocumentDao {

    /**
     * Returns the new row id.
     */
    @Insert
    long insert(DocumentRecord document);

    @Update
    void update(DocumentRecord document);

    @Delete
    void delete(DocumentRecord document);

    /**
     * Changes only the name, and an unknown id silently updates zero rows.
     */
    @Query("UPDATE documents SET name = :name WHERE id = :id")
    void rename(int id, String name);

    @Query("SELECT * FROM documents ORDER BY createTime DESC")
    LiveData<List<DocumentRecord>> getAllDocuments();

    @Query("SELECT * FROM documents WHERE id = :id")
    LiveData<DocumentRecord> getDocumentById(int id);

    /** The document whose source (or image) is this file, if one was stored. */
    @Query("SELECT * FROM documents WHERE originalPath = :path OR imagePath = :path LIMIT 1")
    DocumentRecord getDocumentByPath(String path);
}
