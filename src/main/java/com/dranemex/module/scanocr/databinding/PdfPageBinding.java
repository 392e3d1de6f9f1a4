/*
 * Base binding type for one PDF page item, exposing the ImageView with id page_image, which the
 * Impl subclass passes from slot 1.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PdfPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pageImage;

  protected PdfPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageImage = pageImage;
  }
}
