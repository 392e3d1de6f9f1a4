/* Stands in for RetrofitUrlManager's onUrlChangeListener: told before and after a request's URL is switched. */
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl);
}
