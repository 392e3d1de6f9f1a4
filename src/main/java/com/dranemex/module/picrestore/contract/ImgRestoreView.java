/*
 * Contract for a view that shows a loading state, supplies a Context and displays a list of
 * ImgInfo images.
 */
package com.dranemex.module.picrestore.contract;

import android.content.Context;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.jess.arms.mvp.IView;

import java.util.ArrayList;

public interface ImgRestoreView extends IView {
    void showLoading();

    Context getContext();

    void showImages(ArrayList<ImgInfo> images);

}
