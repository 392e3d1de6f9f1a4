// Stand-in for the Huawei HMF task listener of the HMS IAP SDK (not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
