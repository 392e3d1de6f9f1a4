// Stands in for the page holder interface of zhpan's BannerViewPager (not served): getLayoutId()
// gives the page layout, onBind() binds one page's data into its view.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder {
    void onBind(View itemView, Object data, int position, int size);

    int getLayoutId();
}
