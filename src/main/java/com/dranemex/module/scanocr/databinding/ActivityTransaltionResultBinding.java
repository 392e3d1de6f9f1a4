/*
 * Base binding type for the translation result layout: eleven final views, including a
 * NestedScrollView container and the module's TranslationMarkView and LoadingView. The Impl
 * subclass finds each by id and passes them into the constructor once.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;
import com.dranemex.module.scanocr.docdetect.view.TranslationMarkView;

public abstract class ActivityTransaltionResultBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView bottomSheetContainer;

  @NonNull
  public final TextView copyButton;

  /**
   * Shares the image_view id with the detail layout, where it is a plain ImageView; here slot 3 is
   * cast to TranslationMarkView.
   */
  @NonNull
  public final TranslationMarkView imageView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView pdfButton;

  @NonNull
  public final TextView resultTextView;

  /**
   * switchImageButton and toggleArrow are ImageViews, and toggleImageButton is a LinearLayout
   * rather than a button widget.
   */
  @NonNull
  public final ImageView switchImageButton;

  @NonNull
  public final ImageView toggleArrow;

  @NonNull
  public final LinearLayout toggleImageButton;

  @NonNull
  public final TextView toggleImageText;

  @NonNull
  public final TextView wordButton;

  /**
   * Parameters follow the alphabetical field order, which matches the Impl's slots 1 to 11; keep
   * both in step when adding a view.
   */
  protected ActivityTransaltionResultBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView bottomSheetContainer, TextView copyButton, TranslationMarkView imageView, LoadingView loadingView, TextView pdfButton, TextView resultTextView, ImageView switchImageButton, ImageView toggleArrow, LinearLayout toggleImageButton, TextView toggleImageText, TextView wordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.copyButton = copyButton;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.pdfButton = pdfButton;
    this.resultTextView = resultTextView;
    this.switchImageButton = switchImageButton;
    this.toggleArrow = toggleArrow;
    this.toggleImageButton = toggleImageButton;
    this.toggleImageText = toggleImageText;
    this.wordButton = wordButton;
  }
}
