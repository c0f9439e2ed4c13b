/*
 * Single callback run when the user confirms an action.
 */
package com.jalberen.marriage.commonlib.control;

public interface OnConfirm {
    void confirm();
}
