/*
 * Room maps each DocumentRecord to one row of the documents table, with one column per public
 * field.
 */
package com.dranemex.module.scanocr.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One saved document: a scanned image or an imported PDF. */
@Entity(tableName = "documents")
public class DocumentRecord {
    /**
     * Left at 0 before insert so that Room assigns the next id; DocumentRepository.insert copies
     * the assigned id back onto the record.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    /** The image shown for the document: the enhanced scan, or a PDF's first page as its cover. */
    public String imagePath;
    /** The source: the original scanned image, or the imported PDF file. */
    public String originalPath;
    public String text;
    /** "image" or "pdf". */
    public String type;
    public long fileSize;
    /** Epoch milliseconds. */
    public long createTime;
}
