// Stands in for the page holder interface of zhpan's BannerViewPager (not served under this
// obfuscated name): b() gives the page layout, a() binds one page's data into its view.
package com.zhpan.bannerview.a;

import android.view.View;

public interface b_2 {
    void a(View itemView, Object data, int position, int size);

    int b();
}
