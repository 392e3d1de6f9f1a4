/*
 * Connects stored documents to the list view. The constructor gets a repository over the database
 * built on the application context, observeDocuments subscribes to its live document list, and
 * each emitted list goes to handleDocuments, which chooses between showDocuments and the empty
 * view. Deletion bypasses the repository and goes straight to the DAO of the database for the
 * passed context, catching any exception without reporting it.
 */
package com.dranemex.module.scanocr.mvp.presenter;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.scanocr.database.DocumentDatabase;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.database.DocumentRepository;
import com.dranemex.module.scanocr.mvp.contract.DocumentListView;
import com.dranemex.module.scanocr.mvp.contract.DocumentModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ScanOcrMainFragmentPresenter extends BasePresenter<DocumentModel, DocumentListView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    private DocumentRepository repository;

    @Inject
    public ScanOcrMainFragmentPresenter(DocumentModel model, DocumentListView rootView) {
        super(model,rootView);

        // Uses the application context rather than the fragment's context, so the repository's
        // database holds no reference to a screen.
        repository = DocumentRepository.Companion.getInstance(DocumentDatabase.getInstance(CommonApplication.getAppContext()));

    }

    public void deleteDocument(Context context, DocumentRecord documentRecord ){
        try {
            DocumentDatabase.getInstance(context).documentDao().delete(documentRecord);
        } catch (Exception e) {

        }
    }

    /**
     * The subscription follows the owner's lifecycle: updates arrive only while it is active, and
     * the observer is removed when it is destroyed. Every later change to the stored documents
     * calls handleDocuments again with the full list.
     */
    public void observeDocuments(LifecycleOwner lifecycleOwner) {
        repository.getAllDocuments().observe(lifecycleOwner,
                this::handleDocuments
        );
    }

    private void handleDocuments(List<DocumentRecord> documents){
        LogUtils.i(TAG,"getAllDocumentsLiveData----" + documents.size());
        // An empty list goes only to showEmptyView(true). Nothing here calls showEmptyView(false),
        // so hiding the empty view when documents return is left to the view.
        if (!documents.isEmpty()){
            mRootView.showDocuments(documents);
        }else {
            mRootView.showEmptyView(true);
        }

    }

}
