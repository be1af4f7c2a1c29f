/*
 * Implemented for PublicTextDialog; each method runs just before the dialog dismisses.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：通用文字弹窗的确定/取消回调
 */
public interface PublicTextDialogInterface {
    void enterClick();

    void cancleClick();
}
