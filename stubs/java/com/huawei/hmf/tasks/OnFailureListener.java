// Stand-in for the Huawei HMF interface OnFailureListener: receives a Task's error.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
