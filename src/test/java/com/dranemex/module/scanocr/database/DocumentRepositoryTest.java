/*
 * Checks DocumentRepository over the app's DocumentDatabase: insert, list, lookup by id and by
 * original path, rename, and delete. Suspend functions are called from Java through runBlocking,
 * with the continuation passed as the last argument. LiveData queries are read through valueOf,
 * which observes the LiveData and idles the main looper until a value arrives.
 */
package com.dranemex.module.scanocr.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class DocumentRepositoryTest {

    @Test
    public void savedRecordComesBackByIdAndPathRenamedAndDeleted() throws Exception {
        DocumentDatabase database = DocumentDatabase.getInstance(RuntimeEnvironment.getApplication());
        DocumentRepository repository = DocumentRepository.Companion.getInstance(database);
        DocumentRecord record = new DocumentRecord();
        record.name = "scan";
        record.imagePath = "/docs/cover.jpg";
        record.originalPath = "/docs/source.pdf";
        record.type = "pdf";
        record.fileSize = 1536;
        record.createTime = 1000;

        // insert returns the new row id and also writes it into the record, which the later
        // delete(record) passes back.
        long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.insert(record, c));
        assertEquals(id, record.id);
        // The list may hold rows from other tests, so the check looks for this id and name rather
        // than a count.
        assertTrue(valueOf(repository.getAllDocuments()).stream().anyMatch(d -> d.id == id && "scan".equals(d.name)));
        // getDocumentById takes an int, so the long id is narrowed with a cast.
        assertEquals("/docs/cover.jpg", valueOf(repository.getDocumentById((int) id)).imagePath);
        DocumentRecord byPath = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getDocumentByPath("/docs/source.pdf", c));
        assertEquals(id, byPath.id);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.renameDocument((int) id, "renamed", c));
        assertEquals("renamed", valueOf(repository.getDocumentById((int) id)).name);

        // The home presenter deletes on the main thread.
        database.documentDao().delete(record);
        // After the delete, the path lookup answers null rather than throwing.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getDocumentByPath("/docs/source.pdf", c)));
    }

    private static <T> T valueOf(LiveData<T> liveData) throws InterruptedException {
        // An empty observer keeps the LiveData active, because LiveData sources commonly load only
        // while observed.
        Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper so posted values
        // land. On timeout it returns null, and the caller's dereference fails.
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer is removed, so it stays attached only while this read runs.
        liveData.removeObserver(observer);
        return liveData.getValue();
    }
}
