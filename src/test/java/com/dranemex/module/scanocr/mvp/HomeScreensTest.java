/*
 * Starts MainActivity as the launcher would, against the Room document database, which setUp
 * empties before each test. save inserts a pdf record through the DAO and keeps its generated id,
 * and row returns the first list row once the RecyclerView has laid it out, or null so waitFor can
 * poll. The tests cover the empty view, listing and deleting a checked document, and the scan
 * guide shown once before the image picker and FilterActivity. They also cover the my documents
 * tab, where a row click opens the detail screen or, in select mode, checks the row.
 */
package com.dranemex.module.scanocr.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.database.DocumentDao;
import com.dranemex.module.scanocr.database.DocumentDatabase;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.scanocr.mvvm.ui.DocumentDetailActivity;
import com.rennelia.scanmaste.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The home and my documents, started from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private Application app;
    private DocumentDao dao;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        dao = DocumentDatabase.getInstance(app).documentDao();
        // Room throws when clearAllTables runs on the main thread, which is the test thread here,
        // so it runs on its own thread and join waits for it.
        Thread clear = new Thread(() -> DocumentDatabase.getInstance(app).clearAllTables());
        clear.start();
        clear.join();
    }

    private DocumentRecord save(String name) {
        DocumentRecord record = new DocumentRecord();
        record.name = name;
        record.type = "pdf";
        record.originalPath = "/sdcard/" + name + ".pdf";
        record.fileSize = 1536;
        record.createTime = 1_700_000_000_000L;
        // insert returns the new row id as a long; it is stored back on the record so assertions
        // can compare it with the id the screen passes on.
        record.id = (int) dao.insert(record);
        return record;
    }

    private static View row(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Null covers both a list that is not in the layout yet and a first position that has no
        // holder yet.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherWithNoDocumentsShowsTheEmptyView() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.scanocr_main_empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.scanocr_main_rcv).getVisibility());
    }

    @Test
    public void savedDocumentIsListedAndTheCheckedOneIsDeleted() throws Exception {
        DocumentRecord saved = save("scan-1");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> row(activity, R.id.scanocr_main_rcv) != null);
        View row = row(activity, R.id.scanocr_main_rcv);
        assertEquals("scan-1", text(row, R.id.document_name));
        // The expected date is formatted in the default zone and locale, like the adapter, so this
        // test does not depend on the machine's zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(saved.createTime));
        assertEquals(date + " | 1.5 KB", text(row, R.id.document_info));

        View delete = activity.findViewById(R.id.scanocr_main_delete_tv);
        assertEquals(View.GONE, delete.getVisibility());
        // Checking a row reveals the delete button, which is hidden while nothing is checked.
        row.findViewById(R.id.options_button).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The record is gone by the time the click returns, while the list reload that shows the
        // empty view arrives later.
        assertNull(dao.getDocumentByPath(saved.originalPath));
        waitFor(() -> activity.findViewById(R.id.scanocr_main_empty_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void entryShowsItsGuideOnceThenOpensTheScanScreenOnThePickedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.scanocr_main_paper_tv).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // The first paper click only shows the guide; nothing starts until it is confirmed, which
        // opens the GET_CONTENT picker.
        assertNull(shadowOf(activity).getNextStartedActivity());
        guide.findViewById(R.id.scan_guide_comfirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Four bytes are enough: the picked content only needs to reach the scan screen's
            // path, which is checked by its length.
            out.write(new byte[] {1, 2, 3, 4});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), scan.getComponent().getClassName());
        // The paper entry passes the from_scan_paper key, the one that selects the exam paper flow
        // in FilterActivity.
        assertEquals("from_scan_paper", scan.getStringExtra("form_page_Key"));
        assertEquals(4, new File(scan.getStringExtra("ImageItem_path")).length());

        activity.findViewById(R.id.scanocr_main_paper_tv).performClick();
        // The second click shows no new dialog, so the latest one is still the first guide, and
        // the picker starts at once.
        assertSame(guide, ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void myDocumentsListsTheRecordsSwitchesSelectModeAndOpensTheDetail() throws Exception {
        DocumentRecord saved = save("contract");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(com.rennelia.scanmaste.R.id.home_main_tab_documents).performClick();
        waitFor(() -> row(activity, R.id.scanocr_mg_rcv) != null);
        assertEquals("contract", text(row(activity, R.id.scanocr_mg_rcv), R.id.document_name));
        row(activity, R.id.scanocr_mg_rcv).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A row click outside select mode opens the detail screen with the record's id and the my
        // documents page key.
        assertEquals(saved.id, detail.getIntExtra("my_document_id", -1));
        assertEquals("from_my_document", detail.getStringExtra("form_page_Key"));

        TextView select = activity.findViewById(R.id.scanocr_mg_select_tv);
        select.performClick();
        // The select button's label turns into the cancel text while select mode is on.
        assertEquals(activity.getString(R.string.home_cancel), select.getText().toString());
        waitFor(() -> row(activity, R.id.scanocr_mg_rcv) != null);
        row(activity, R.id.scanocr_mg_rcv).performClick();
        // In select mode the same row click checks its radio instead of starting anything, and the
        // list is polled because the row is rebound.
        waitFor(() -> row(activity, R.id.scanocr_mg_rcv) != null
                && ((RadioButton) row(activity, R.id.scanocr_mg_rcv).findViewById(R.id.options_button)).isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
