/*
 * Base binding type for the filter layout: 24 final views. They are platform widgets, two Lottie
 * animation views and the module's own CropImageView and LoadingView, each found by id in the Impl
 * subclass and passed once to the constructor. Field names follow the layout ids, so cropAllLy is
 * the view with id crop_all_ly.
 */
package com.dranemex.module.scanocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.scanocr.docdetect.view.CropImageView;
import com.dranemex.module.scanocr.docdetect.view.LoadingView;

public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView crop;

  @NonNull
  public final TextView cropAllLy;

  @NonNull
  public final TextView cropAutoLy;

  @NonNull
  public final LinearLayout cropBottomLayout;

  /**
   * CropImageView comes from the module's docdetect.view package. The Impl casts slot 5 to it, so
   * the layout's crop_image_view must have that type or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView cropLeftLy;

  @NonNull
  public final TextView cropRightLy;

  @NonNull
  public final TextView cropTipsLayout;

  @NonNull
  public final TextView cropTitleLayout;

  @NonNull
  public final LinearLayout cropToolsLayout;

  /**
   * filterAnimView and scanAnimView are both LottieAnimationView, held in slots 11 and 23.
   */
  @NonNull
  public final LottieAnimationView filterAnimView;

  @NonNull
  public final TextView filterBartitleTv;

  @NonNull
  public final LinearLayout filterBottomLayout;

  @NonNull
  public final TextView filterDocxLy;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterOcrLy;

  @NonNull
  public final TextView filterPdfLy;

  @NonNull
  public final RelativeLayout filterTitleLayout;

  @NonNull
  public final TextView filterToolbarBackRlyt;

  /**
   * Slot 20 holds this LoadingView; the same id in the PDF list layout is a ProgressBar instead.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView networkHintTv;

  @NonNull
  public final TextView save;

  @NonNull
  public final LottieAnimationView scanAnimView;

  @NonNull
  public final ImageView watermarkImage;

  /**
   * The 24 parameters come in the same alphabetical order as the fields and as the Impl's slots 1
   * to 24. Adding a view means updating the field, this parameter list, the assignments, the
   * Impl's slot table and its cast list together, or views land in the wrong fields.
   */
  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView crop, TextView cropAllLy, TextView cropAutoLy, LinearLayout cropBottomLayout, CropImageView cropImageView, TextView cropLeftLy, TextView cropRightLy, TextView cropTipsLayout, TextView cropTitleLayout, LinearLayout cropToolsLayout, LottieAnimationView filterAnimView, TextView filterBartitleTv, LinearLayout filterBottomLayout, TextView filterDocxLy, ImageView filterImage, TextView filterOcrLy, TextView filterPdfLy, RelativeLayout filterTitleLayout, TextView filterToolbarBackRlyt, LoadingView loadingView, TextView networkHintTv, TextView save, LottieAnimationView scanAnimView, ImageView watermarkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crop = crop;
    this.cropAllLy = cropAllLy;
    this.cropAutoLy = cropAutoLy;
    this.cropBottomLayout = cropBottomLayout;
    this.cropImageView = cropImageView;
    this.cropLeftLy = cropLeftLy;
    this.cropRightLy = cropRightLy;
    this.cropTipsLayout = cropTipsLayout;
    this.cropTitleLayout = cropTitleLayout;
    this.cropToolsLayout = cropToolsLayout;
    this.filterAnimView = filterAnimView;
    this.filterBartitleTv = filterBartitleTv;
    this.filterBottomLayout = filterBottomLayout;
    this.filterDocxLy = filterDocxLy;
    this.filterImage = filterImage;
    this.filterOcrLy = filterOcrLy;
    this.filterPdfLy = filterPdfLy;
    this.filterTitleLayout = filterTitleLayout;
    this.filterToolbarBackRlyt = filterToolbarBackRlyt;
    this.loadingView = loadingView;
    this.networkHintTv = networkHintTv;
    this.save = save;
    this.scanAnimView = scanAnimView;
    this.watermarkImage = watermarkImage;
  }
}
