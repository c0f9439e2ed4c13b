/*
 * Callbacks for the three kinds of tap a drag panel reports once a drag has finished.
 */
package com.jalberen.marriage.calendar.widget.drag;

public interface OnDragFinishedListener {

    //点击父面版相应回调
    public void onSelectTopBarRightButton();

    //点击显示面版回调
    public void onSelectDisplayBoard(int month, int day);

    //点击其他不做处理回调
    public void onSelectOther();
}
