/*
 * Callback that receives a rotation in degrees about a focus point.
 */
package com.jalberen.marriage.commonlib.widget.photoView;

interface OnRotateListener {
    void onRotate(float degrees, float focusX, float focusY);
}
