// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener): a button tap of a flyco
// alert dialog.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
