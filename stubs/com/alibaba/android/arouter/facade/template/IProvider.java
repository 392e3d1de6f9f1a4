/* Stands in for ARouter's IProvider: a service served by path or type, created once and given the app context. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
