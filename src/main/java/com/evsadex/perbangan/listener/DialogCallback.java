/*
 * Base callback for the dialogs, with an empty default for every method, so each caller overrides
 * only the events it needs, such as the confirm-with-value method used by the pick and option
 * dialogs.
 */
package com.evsadex.perbangan.listener;

import java.io.File;

public abstract class DialogCallback {

    /**
     * 取消按钮回调
     */
    public void onCancleClickListener() {
    }

    /**
     * 确定按钮回调
     */
    public void onSureClickListener() {
    }

    /**
     * 确定按钮回调   带参数
     */
    public void onSureClickListener(Object object) {
    }

    /**
     * 照相选择回调
     */
    public void onFileListener(File file) {
    }

    /**
     * 时间选择回调
     */
    public void onDateSelectListener(int year, int month, int dayOfMonth) {
    }

    /**
     * dialog消失回调
     */
    public void onDissmissListener(Object object) {
    }

}
