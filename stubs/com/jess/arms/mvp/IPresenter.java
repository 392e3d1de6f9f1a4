/* Stands in for MVPArms's IPresenter: released when its fragment is destroyed. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
