// Stand-in for the Huawei HMF task listener of the HMS IAP SDK (not served).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
