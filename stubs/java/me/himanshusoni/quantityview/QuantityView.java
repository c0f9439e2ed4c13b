/*
 * Replacement for me.himanshusoni.quantityview.QuantityView: a "− quantity +" row built in code.
 * − and + step the quantity (not below 1); a tap on the number goes to the
 * quantity click listener.
 */
package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout implements View.OnClickListener {

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        void onLimitReached();
    }

    private static final int MIN_QUANTITY = 1;

    private final Button mAdd;
    private final Button mRemove;
    private final TextView mQuantityText;
    private int mQuantity = MIN_QUANTITY;
    private OnQuantityChangeListener mListener;
    private View.OnClickListener mQuantityClickListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mRemove = new Button(context);
        mRemove.setText("-");
        mQuantityText = new TextView(context);
        mQuantityText.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mQuantityText.setPadding(pad, 0, pad, 0);
        mAdd = new Button(context);
        mAdd.setText("+");
        addView(mRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mQuantityText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mAdd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRemove.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mQuantityText.setOnClickListener(this);
        mQuantityText.setText(String.valueOf(mQuantity));
    }

    @Override
    public void onClick(View v) {
        if (v == mAdd || v == mRemove) {
            boolean add = v == mAdd;
            if (add ? mQuantity == Integer.MAX_VALUE : mQuantity <= MIN_QUANTITY) {
                if (mListener != null) {
                    mListener.onLimitReached();
                }
                return;
            }
            mQuantity = add ? mQuantity + 1 : mQuantity - 1;
            mQuantityText.setText(String.valueOf(mQuantity));
            if (mListener != null) {
                mListener.onQuantityChanged(mQuantity, false);
            }
        } else if (v == mQuantityText && mQuantityClickListener != null) {
            mQuantityClickListener.onClick(v);
        }
    }

    public int getQuantity() {
        return mQuantity;
    }

    /** Sets the quantity; one below the minimum is refused (onLimitReached). */
    public void setQuantity(int newQuantity) {
        if (newQuantity < MIN_QUANTITY) {
            if (mListener != null) {
                mListener.onLimitReached();
            }
            return;
        }
        mQuantity = newQuantity;
        mQuantityText.setText(String.valueOf(mQuantity));
        if (mListener != null) {
            mListener.onQuantityChanged(mQuantity, true);
        }
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        mListener = listener;
    }

    public void setQuantityClickListener(View.OnClickListener listener) {
        mQuantityClickListener = listener;
    }
}
