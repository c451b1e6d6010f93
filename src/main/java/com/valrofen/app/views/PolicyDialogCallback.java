/*
 * Receives which of PolicyDialog's two buttons closed it.
 */
package com.valrofen.app.views;

public interface PolicyDialogCallback {
    void onConfirm();

    void onCancel();
}
