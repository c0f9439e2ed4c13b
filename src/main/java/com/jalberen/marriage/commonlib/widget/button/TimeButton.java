/*
 * Countdown button for requesting a verification code. A click first runs the caller's listener,
 * and the countdown starts only if that listener armed the button with enableStarted(true). While
 * counting, the button is disabled and shows textAfter each second, then shows textBefore again at
 * the end. Each countdown's end time is kept in the static map by view id, so a rebuilt page's
 * button with the same id can resume through onCreate().
 */
package com.jalberen.marriage.commonlib.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮: 点击时先走外部的点击事件, 其中调用了enableStarted(true)才开始倒计时
 */
public class TimeButton extends Button implements View.OnClickListener {
    // 按钮id -> 倒计时结束时刻, 页面重建后onCreate()接着倒计时
    private static final SparseArray<Long> END_TIMES = new SparseArray<>();
    private long lenght = 60 * 1000;
    private String textBefore = "获取验证码";
    private String textAfter = "%d秒后重新获取";
    private boolean started;
    private OnClickListener mOnclickListener;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly so this button is always the platform listener; the override below
        // diverts any other listener into mOnclickListener.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l == this) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }

    /**
     * 页面创建时调用: 上次的倒计时没走完就继续
     */
    public void onCreate() {
        Long end = END_TIMES.get(getId());
        // Zero when no countdown is recorded for this id, negative when it already ran out.
        long left = end == null ? 0 : end - SystemClock.elapsedRealtime();
        if (left > 0) {
            startTimer(left);
        }
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (timer == null) {
            setText(textBefore);
        }
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    /**
     * 本次点击是否开始倒计时(如手机号校验通过)
     */
    public void enableStarted(boolean started) {
        this.started = started;
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        // The caller's listener has just run, so it can arm this very click. Disarming again means
        // each countdown needs a fresh enableStarted(true), and the null check ignores clicks
        // while one runs.
        if (started && timer == null) {
            started = false;
            END_TIMES.put(getId(), SystemClock.elapsedRealtime() + lenght);
            startTimer(lenght);
        }
    }

    private void startTimer(long millis) {
        setEnabled(false);
        // Seconds round up, e.g. 59001 ms shows 60 and 59000 ms shows 59.
        setText(String.format(textAfter, (millis + 999) / 1000));
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(textAfter, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                END_TIMES.remove(getId());
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the timer stops; the END_TIMES entry stays, which is what lets onCreate() resume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
