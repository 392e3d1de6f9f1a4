/*
 * Tests the row binding of the two document lists, ScanOcrMainAdapter on home and
 * MyDocumentAdapter on my documents, without starting any activity. bind attaches an adapter to a
 * bare RecyclerView, gives it a one-record list, and creates and binds the holder by hand; tests
 * then rebind that same holder after changing adapter state. The checks cover the info line of
 * date to the minute and size in 1024-based units, the draft badge shown only for image rows,
 * check toggling with clearSelection, and selection driven by selected ids and select mode.
 */
package com.dranemex.module.scanocr.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.mvp.ui.adapter.ScanOcrMainAdapter;
import com.dranemex.module.scanocr.mvvm.adapter.MyDocumentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/** The rows of the two document lists: info line formatting, draft badge and selection rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static DocumentRecord record(int id, String type, long size, long time) {
        DocumentRecord record = new DocumentRecord();
        record.id = id;
        record.name = "doc" + id;
        record.type = type;
        // The image path points to a file that does not exist, so binding must work with no
        // thumbnail file.
        record.imagePath = "/missing/doc" + id + ".jpg";
        record.fileSize = size;
        record.createTime = time;
        return record;
    }

    /**
     * The adapter gets a fresh mutable list and a layout manager, but no layout pass ever runs;
     * the holder is created and bound directly so the test controls when binding happens.
     */
    private BaseViewHolder bind(BaseQuickAdapter<DocumentRecord, BaseViewHolder> adapter, DocumentRecord record) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setList(new ArrayList<>(Collections.singletonList(record)));
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private String info(BaseQuickAdapter<DocumentRecord, BaseViewHolder> adapter, long size, long time) {
        return ((TextView) bind(adapter, record(1, "pdf", size, time)).getView(R.id.document_info)).getText().toString();
    }

    @Test
    public void infoLineShowsMinuteDateAndSizeInBinaryUnits() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC so a createTime of 0 shows as 1970-01-01 00:00; the
        // finally block restores it so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            ScanOcrMainAdapter adapter = new ScanOcrMainAdapter(R.layout.scanocr_main_rcv_itemview);
            long[] sizes = {0, 1023, 1024, 1536, 5_000_000, Long.MAX_VALUE};
            // Sizes use 1024 steps with one decimal that is dropped when zero: 1023 stays bytes,
            // 1536 / 1024 = 1.5 KB, 5,000,000 / 1,048,576 = 4.77 rounds to 4.8 MB, and
            // Long.MAX_VALUE is just under 2^63 / 2^60 = 8 EB.
            String[] shown = {"0 B", "1023 B", "1 KB", "1.5 KB", "4.8 MB", "8 EB"};
            for (int i = 0; i < sizes.length; i++) {
                assertEquals("1970-01-01 00:00 | " + shown[i], info(adapter, sizes[i], 0));
            }
            // MyDocumentAdapter uses the same date and size format, shown here with a non-zero
            // time.
            assertEquals("2023-11-14 22:13 | 1.5 KB", info(new MyDocumentAdapter(R.layout.item_my_document), 1536, 1_700_000_000_000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void draftBadgeShowsOnlyOnImageRows() {
        ScanOcrMainAdapter adapter = new ScanOcrMainAdapter(R.layout.scanocr_main_rcv_itemview);
        // Only records of type image get the draft badge; other types hide it with GONE.
        assertEquals(View.VISIBLE, bind(adapter, record(1, "image", 1, 0)).getView(R.id.draft_logo_tv).getVisibility());
        assertEquals(View.GONE, bind(adapter, record(2, "pdf", 1, 0)).getView(R.id.draft_logo_tv).getVisibility());
    }

    @Test
    public void homeRowCheckTogglesAndClearSelectionUnchecksIt() {
        ScanOcrMainAdapter adapter = new ScanOcrMainAdapter(R.layout.scanocr_main_rcv_itemview);
        List<String> reported = new ArrayList<>();
        // The listener is given the record id and the new checked state on every click.
        adapter.setOnItemCheckListener((id, selected) -> reported.add(id + " " + selected));
        BaseViewHolder holder = bind(adapter, record(7, "pdf", 1, 0));
        RadioButton button = holder.getView(R.id.options_button);
        button.performClick();
        assertTrue(button.isChecked());
        button.performClick();
        assertFalse(button.isChecked());
        // Two clicks toggle the radio on and off, unlike a plain RadioButton that stays checked,
        // and report both states.
        assertEquals(Arrays.asList("7 true", "7 false"), reported);

        button.performClick();
        // Rebinding keeps the check, so the adapter remembers it by record; clearSelection drops
        // it so the next bind unchecks.
        adapter.onBindViewHolder(holder, 0);
        assertTrue(button.isChecked());
        adapter.clearSelection();
        adapter.onBindViewHolder(holder, 0);
        assertFalse(button.isChecked());
    }

    @Test
    public void myDocumentRowsFollowSelectedIdsAndTheMode() {
        MyDocumentAdapter adapter = new MyDocumentAdapter(R.layout.item_my_document);
        List<String> events = new ArrayList<>();
        adapter.setOnSelectListener((id, name, select) -> events.add("select " + id + " " + select));
        adapter.setOnDocumentClickListener(document -> events.add("open " + document.id));
        BaseViewHolder holder = bind(adapter, record(3, "pdf", 1, 0));
        holder.itemView.performClick();
        // Outside select mode a row click opens the document, while the radio click still reports
        // a selection, giving open 3 then select 3 true.
        holder.getView(R.id.options_button).performClick();

        adapter.setSelectedIds(new HashSet<>(Collections.singleton(3)));
        adapter.setSelectMode(true);
        // The checked state and the 0xFFEBF2FF row tint come from the selected ids and the mode at
        // bind time.
        adapter.onBindViewHolder(holder, 0);
        assertTrue(((RadioButton) holder.getView(R.id.options_button)).isChecked());
        assertEquals(0xFFEBF2FF, ((ColorDrawable) holder.itemView.getBackground()).getColor());
        // In select mode a row click toggles selection instead of opening; id 3 is already
        // selected, so it reports false.
        holder.itemView.performClick();
        assertEquals(Arrays.asList("open 3", "select 3 true", "select 3 false"), events);

        adapter.setSelectedIds(new HashSet<>());
        adapter.onBindViewHolder(holder, 0);
        assertFalse(((RadioButton) holder.getView(R.id.options_button)).isChecked());
        // With no selected ids the rebind unchecks the radio and leaves a background whose alpha
        // is 0.
        assertEquals(0, ((ColorDrawable) holder.itemView.getBackground()).getColor() >>> 24);
    }
}
