// Stand-in for the Huawei HMF Task of the HMS IAP SDK (not served): an already finished task that
// hands its result or its exception to the listeners added to it.
package com.huawei.hmf.tasks;

/**
 * HMF's Task also has getResult, getException and isSuccessful; here only the listeners report.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
