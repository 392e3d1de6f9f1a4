/*
 * A second list of the same documents, sharing the component and presenter with the home fragment.
 * selectMode and selectedIds live here and are pushed into MyDocumentAdapter after every change.
 * The select button toggles the mode, and every toggle starts from an empty selection. The
 * presenter answers through showDocuments and showEmptyView.
 */
package com.dranemex.module.scanocr.mvp.ui.fragment;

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
import com.dranemex.module.scanocr.mvvm.adapter.MyDocumentAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.HashSet;
import java.util.List;

/**
 * My documents: the saved documents with a select mode. Out of select mode a row opens the
 * document's detail screen.
 */
public class ScanOcrMgMaterFragment extends BaseFragment<ScanOcrMainFragmentPresenter> implements DocumentListView {

    private RecyclerView recyclerView;
    private TextView selectView;
    private MyDocumentAdapter adapter;
    /**
     * Ids checked by the user; the adapter is handed this same set after every change.
     */
    private final HashSet<Integer> selectedIds = new HashSet<>();
    private boolean selectMode;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ScanOcrMainComponentImpl.builder().appComponent(appComponent).scanOcrMainModule(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanocr_mg_master_fragment, container, false);
        recyclerView = view.findViewById(R.id.scanocr_mg_rcv);
        selectView = view.findViewById(R.id.scanocr_mg_select_tv);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new MyDocumentAdapter(R.layout.item_my_document);
        adapter.setOnSelectListener((documentId, documentName, selected) -> {
            if (selected) {
                selectedIds.add(documentId);
            } else {
                selectedIds.remove(documentId);
            }
            // The whole updated set goes to the adapter after each single check or uncheck.
            adapter.setSelectedIds(selectedIds);
        });
        // A row click opens the detail screen by document id, tagged as coming from my documents.
        adapter.setOnDocumentClickListener(document -> ARouter.getInstance().build("/scanocr/DocumentDetailActivity")
                .withInt("my_document_id", document.id)
                .withString("form_page_Key", "from_my_document")
                .navigation(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each tap flips the mode.
        selectView.setOnClickListener(v -> setSelectMode(!selectMode));
        mPresenter.observeDocuments(getViewLifecycleOwner());
    }

    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // The label reads cancel while selecting and select otherwise.
        selectView.setText(selectMode ? R.string.home_cancel : R.string.home_select);
        // Entering or leaving select mode always drops the previous selection.
        selectedIds.clear();
        adapter.setSelectedIds(selectedIds);
        adapter.setSelectMode(selectMode);
    }

    @Override
    public void showDocuments(List<DocumentRecord> documents) {
        adapter.setList(documents);
    }

    @Override
    public void showEmptyView(boolean visible) {
        // This screen has no separate empty view, so an empty result only clears the list.
        if (visible) {
            adapter.setList(null);
        }
    }
}
