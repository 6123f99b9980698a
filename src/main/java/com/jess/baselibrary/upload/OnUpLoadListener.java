/*
 * Callback for an upload: success or failure text, plus progress as total and current counts.
 */
package com.jess.baselibrary.upload;

public interface OnUpLoadListener {
    void onSuccess(String result);

    void onFailure(String msg);

    void onLoading(long total, long current);
}
