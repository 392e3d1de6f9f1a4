/* Stands in for MVPArms's BaseHolder: a RecyclerView holder whose setData binds one item at a position. */
package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Unlike MVPArms's BaseHolder, no click listener is set on itemView here.
     */
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(@NonNull T data, int position);
}
