/*
 * Base binding type for the document detail layout: twelve views, fixed at construction, which the
 * Impl subclass finds by id and passes in.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;

public abstract class ActivityDocumtntDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView imageSaveButton;

  @NonNull
  public final ImageView imageView;

  /**
   * LoadingView comes from the module's docdetect.view package and is not a platform widget; the
   * Impl casts slot 4 to it.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView ocrButton;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView pdfExportButton;

  @NonNull
  public final LinearLayout pdfFooter;

  @NonNull
  public final FrameLayout pdfLayout;

  @NonNull
  public final FrameLayout pdfViewerContainer;

  @NonNull
  public final TextView renameButton;

  @NonNull
  public final TextView textOcrButton;

  /**
   * Parameters follow the alphabetical field order, which is also the slot order 1 to 12 in the
   * Impl. A new view needs its field, parameter and slot added at the same position in both files,
   * or the casts pair views with the wrong fields.
   */
  protected ActivityDocumtntDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backButton, TextView imageSaveButton, ImageView imageView, LoadingView loadingView, TextView ocrButton, TextView pageCountText, TextView pdfExportButton, LinearLayout pdfFooter, FrameLayout pdfLayout, FrameLayout pdfViewerContainer, TextView renameButton, TextView textOcrButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.imageSaveButton = imageSaveButton;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.ocrButton = ocrButton;
    this.pageCountText = pageCountText;
    this.pdfExportButton = pdfExportButton;
    this.pdfFooter = pdfFooter;
    this.pdfLayout = pdfLayout;
    this.pdfViewerContainer = pdfViewerContainer;
    this.renameButton = renameButton;
    this.textOcrButton = textOcrButton;
  }
}
