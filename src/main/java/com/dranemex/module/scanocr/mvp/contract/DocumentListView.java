/*
 * Declares what a document list screen must do: display a list of document records, or show or
 * hide an empty-state view.
 */
package com.dranemex.module.scanocr.mvp.contract;

import com.jess.arms.mvp.IView;
import com.dranemex.module.scanocr.database.DocumentRecord;

import java.util.List;

public interface DocumentListView extends IView {

    void showDocuments(List<DocumentRecord> documents);

    void showEmptyView(boolean visible);

}
