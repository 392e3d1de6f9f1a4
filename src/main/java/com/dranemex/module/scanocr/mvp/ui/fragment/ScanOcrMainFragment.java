/*
 * Wires the home screen around the shared document presenter. The component injects the presenter,
 * initData attaches the adapter and starts observing, and the presenter answers through
 * showDocuments or showEmptyView. Checked ids in selectedIds drive the delete button. An entry's
 * index is its flow: it serves as the request code and looks up the guide type, guide flag and
 * page key in parallel arrays. The picked image is copied to the cache before the filter screen
 * opens.
 */
package com.dranemex.module.scanocr.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.di.ScanOcrMainComponentImpl;
import com.dranemex.module.scanocr.mvp.contract.DocumentListView;
import com.dranemex.module.scanocr.mvp.presenter.ScanOcrMainFragmentPresenter;
import com.dranemex.module.scanocr.mvp.ui.adapter.ScanOcrMainAdapter;
import com.dranemex.module.scanocr.mvp.ui.dialog.ScanGuideDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Home of the scan module: the saved documents (or the empty view), deleting the checked ones, and
 * one entry per scan flow. A flow's entry shows its guide until the guide is confirmed, then picks
 * an image (the picker stands in for the camera) and opens the scan screen with the flow's page key.
 */
public class ScanOcrMainFragment extends BaseFragment<ScanOcrMainFragmentPresenter> implements DocumentListView {

    /** Page keys of the image flows, indexed by the pick request code. */
    private static final String[] PAGE_KEYS = {"from_scan_document", "from_scan_paper", "from_pic_trans", "from_scan_text_extraction"};
    /** ScanGuideDialog type and the flag its confirm clears, per flow. */
    private static final int[] GUIDE_TYPES = {3, 4, 5, 3};
    /**
     * Scan and text extraction share one flag, so confirming either guide skips it for both flows.
     */
    private static final String[] GUIDE_KEYS = {"first_guide_scanocr_key", "first_guide_paperscan_key", "first_guide_pictrans_key", "first_guide_scanocr_key"};
    /**
     * Every array here must keep the same order: position i is flow i and request code i.
     */
    private static final int[] ENTRY_IDS = {R.id.scanocr_main_scan_tv, R.id.scanocr_main_paper_tv, R.id.scanocr_main_trans_tv, R.id.scanocr_main_text_tv};
    private static final String PDF_LIST_PATH = "/scanocr/PdfDocumentActivity";

    private RecyclerView recyclerView;
    private TextView emptyView;
    private TextView deleteView;
    private ScanOcrMainAdapter adapter;
    /**
     * Ids of checked documents; each check change shows the delete button while this set is
     * non-empty and hides it when empty.
     */
    private final HashSet<Integer> selectedIds = new HashSet<>();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment as the DocumentListView so the presenter can call back into it;
        // mPresenter is filled by this inject call.
        ScanOcrMainComponentImpl.builder().appComponent(appComponent).scanOcrMainModule(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanocr_main_fragment, container, false);
        recyclerView = view.findViewById(R.id.scanocr_main_rcv);
        emptyView = view.findViewById(R.id.scanocr_main_empty_tv);
        deleteView = view.findViewById(R.id.scanocr_main_delete_tv);
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            // An effectively final copy of i for the lambda.
            int flow = i;
            TextView entry = view.findViewById(ENTRY_IDS[i]);
            // The entry's own label becomes the guide dialog's title.
            entry.setOnClickListener(v -> onEntryClicked(flow, entry.getText().toString()));
        }
        view.findViewById(R.id.scanocr_main_pdf_tv).setOnClickListener(v -> ARouter.getInstance().build(PDF_LIST_PATH).navigation(getActivity()));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new ScanOcrMainAdapter(R.layout.scanocr_main_rcv_itemview);
        adapter.setOnItemCheckListener((documentId, isSelected) -> {
            if (isSelected) {
                selectedIds.add(documentId);
            } else {
                selectedIds.remove(documentId);
            }
            deleteView.setVisibility(selectedIds.isEmpty() ? View.GONE : View.VISIBLE);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        deleteView.setOnClickListener(v -> deleteSelected());
        // Ties observation to the view's lifecycle rather than the fragment's.
        mPresenter.observeDocuments(getViewLifecycleOwner());
    }

    private void deleteSelected() {
        // Loops over a copy of the adapter data, so deletions that change the adapter's list
        // cannot disturb the loop.
        for (DocumentRecord record : new ArrayList<>(adapter.getData())) {
            if (selectedIds.contains(record.id)) {
                mPresenter.deleteDocument(requireContext(), record);
            }
        }
        // The selection is cleared right away, whatever the deletions turn out to do.
        selectedIds.clear();
        adapter.clearSelection();
        deleteView.setVisibility(View.GONE);
    }

    private void onEntryClicked(int flow, String title) {
        // The flag defaults to true, so the guide shows until something stores false for this key;
        // once it is false the picker opens straight away.
        if (!PrefsUtil.getInstance().getBoolean(GUIDE_KEYS[flow], true)) {
            pickImage(flow);
            return;
        }
        ScanGuideDialog dialog = new ScanGuideDialog(requireActivity(), title, getString(R.string.home_guide_content), R.drawable.home_guide_image, GUIDE_TYPES[flow]);
        // Only a confirmed guide (its flag cleared) goes on to the picker.
        dialog.setOnDismissListener(d -> {
            // isAdded stops the picker from launching if the fragment has left its activity while
            // the dialog was open.
            if (isAdded() && !PrefsUtil.getInstance().getBoolean(GUIDE_KEYS[flow], true)) {
                pickImage(flow);
            }
        });
        dialog.show();
    }

    private void pickImage(int flow) {
        // The request code is the flow index, which onActivityResult uses to pick the page key.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), flow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing uris and request codes beyond the four flows are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || requestCode >= PAGE_KEYS.length) {
            return;
        }
        // The picked content uri is copied into a cache file so the next screen receives a plain
        // path; the timestamp keeps file names distinct.
        File file = new File(requireContext().getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("ScanOcrMainFragment", "copy picked image failed: " + e);
            // A failed copy ends here without opening the filter screen.
            return;
        }
        // Every flow gets the same language extras, auto and zh; only the page key differs.
        ARouter.getInstance().build("/scanocr/FilterActivity")
                .withString("ImageItem_path", file.getPath())
                .withString("form_page_Key", PAGE_KEYS[requestCode])
                .withString("from_language_code", "auto")
                .withString("to_language_code", "zh")
                .navigation(getActivity());
    }

    @Override
    public void showDocuments(List<DocumentRecord> documents) {
        // Showing documents always hides the empty view.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setList(documents);
    }

    @Override
    public void showEmptyView(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (visible) {
            // Clears the rows whenever the empty view appears.
            adapter.setList(null);
        }
    }
}
