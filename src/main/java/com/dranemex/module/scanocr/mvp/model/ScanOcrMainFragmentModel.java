/*
 * Fragment-scoped model behind the document-list presenter; it only passes the repository manager
 * to BaseModel and adds nothing of its own.
 */
package com.dranemex.module.scanocr.mvp.model;

import com.dranemex.module.scanocr.mvp.contract.DocumentModel;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class ScanOcrMainFragmentModel extends BaseModel implements DocumentModel {

    @Inject
    public ScanOcrMainFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
