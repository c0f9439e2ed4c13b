/*
 * Replacement for cn.xm.weidongjian.popuphelper.PopupWindowHelper: wraps a focusable PopupWindow
 * around a content view, shown under an anchor or from the bottom of the screen; a touch outside closes it.
 */
package cn.xm.weidongjian.popuphelper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowHelper {

    private final View mContentView;
    private PopupWindow mPopupWindow;

    public PopupWindowHelper(View contentView) {
        mContentView = contentView;
    }

    /** Shows the content under the anchor, as wide as the screen. */
    public void showAsDropDown(View anchor) {
        create();
        mPopupWindow.showAsDropDown(anchor);
    }

    /** Shows the content at the bottom of the anchor's window, sliding up. */
    public void showFromBottom(View anchor) {
        create();
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void create() {
        dismiss();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }
}
