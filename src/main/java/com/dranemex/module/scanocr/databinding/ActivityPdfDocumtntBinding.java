/*
 * Base binding type for the PDF page-list layout, holding three TextViews, a RecyclerView and a
 * ProgressBar, which the Impl subclass finds by id and passes in.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPdfDocumtntBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  /**
   * Here loading_view is a plain ProgressBar, while the detail, filter and translation layouts use
   * the module's LoadingView under the same id.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView pdfRecyclerView;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView translateButton;

  protected ActivityPdfDocumtntBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backButton, ProgressBar loadingView, RecyclerView pdfRecyclerView, TextView selectAllButton, TextView translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.pdfRecyclerView = pdfRecyclerView;
    this.selectAllButton = selectAllButton;
    this.translateButton = translateButton;
  }
}
