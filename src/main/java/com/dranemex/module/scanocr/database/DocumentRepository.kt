/*
 * Wraps DocumentDao so that screens call its writes and single lookups as suspend functions moved
 * onto the IO dispatcher, while the observable queries are handed back as LiveData unchanged.
 */
package com.dranemex.module.scanocr.database

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Document reads and writes for the screens; writes and single reads run on the IO dispatcher. */
class DocumentRepository private constructor(private val dao: DocumentDao) {

    /** Every document, newest first; emits again after each change. */
    val allDocuments: LiveData<List<DocumentRecord>> = dao.getAllDocuments()

    /** Stores the record and gives it the new id, which is also returned. */
    suspend fun insert(document: DocumentRecord): Long = withContext(Dispatchers.IO) {
        // dao.insert yields the new row id as a Long; also stores it on the record narrowed to Int
        // and still returns the Long, so a result of 7L sets id 7 and returns 7L.
        dao.insert(document).also { document.id = it.toInt() }
    }

    fun getDocumentById(id: Int): LiveData<DocumentRecord> = dao.getDocumentById(id)

    suspend fun getDocumentByPath(path: String): DocumentRecord? = withContext(Dispatchers.IO) {
        dao.getDocumentByPath(path)
    }

    suspend fun updateDocument(document: DocumentRecord) = withContext(Dispatchers.IO) {
        dao.update(document)
    }

    suspend fun renameDocument(id: Int, name: String) = withContext(Dispatchers.IO) {
        dao.rename(id, name)
    }

    companion object {
        /**
         * Builds a new repository on every call; nothing is cached here.
         */
        fun getInstance(database: DocumentDatabase): DocumentRepository = DocumentRepository(database.documentDao())
    }
}
