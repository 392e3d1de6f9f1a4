/*
 * Base binding type for the text OCR layout, exposing its one id-carrying TextView, which the Impl
 * subclass passes from slot 1.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextOcrBinding extends ViewDataBinding {
  @NonNull
  public final TextView textOcrContent;

  protected ActivityTextOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textOcrContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOcrContent = textOcrContent;
  }
}
