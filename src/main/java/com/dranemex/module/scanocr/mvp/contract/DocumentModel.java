package com.dranemex.module.scanocr.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of the document lists. The documents themselves are read through DocumentRepository
 * by the presenter.
 */
public interface DocumentModel extends IModel {
}
