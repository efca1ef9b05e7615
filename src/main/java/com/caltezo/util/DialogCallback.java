/*
 * DialogUtils calls onConfirm from the second button and, except in the Material dialog, onCancel
 * from the first.
 */
package com.caltezo.util;

public interface DialogCallback {

    void onCancel();

    void onConfirm();
}
