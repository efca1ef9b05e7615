// Stand-in for FlycoDialog's BaseAlertDialog (com.flyco.dialog.widget.internal), the common part
// of NormalDialog and MaterialDialog: a title, a content text and up to three buttons, built in
// code; each button runs its OnBtnClickL, or closes the dialog when it has none.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;
    protected final TextView[] mBtns = new TextView[3];

    protected String mTitle = "";
    protected boolean mIsTitleShow = true;
    protected float mTitleTextSize = 17;
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected String mContent = "";
    protected float mContentTextSize = 15;
    protected int mContentTextColor = Color.parseColor("#555555");
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "确定"};
    protected float mBtnTextSize = 15;
    protected final OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        mLlContainer.setBackground(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp(20), dp(15), dp(20), 0);
        mLlContainer.addView(mTvTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp(20), dp(15), dp(20), dp(15));
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mBtns.length; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setPadding(dp(15), dp(12), dp(15), dp(12));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickLs[index] != null) {
                        mBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtns[i] = btn;
        }
        onCreateButtons(mLlBtns, mBtns);
        mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return mLlContainer;
    }

    /** Arranges the three buttons in their row. */
    protected abstract void onCreateButtons(LinearLayout row, TextView[] btns);

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow && !TextUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setTextColor(mContentTextColor);
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            mBtns[i].setText(mBtnTexts[i]);
            mBtns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
        }
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return (T) this;
    }

    /** One to three buttons, left to right. */
    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        // Values outside one to three are silently ignored here, whereas FlycoDialog throws an
        // IllegalStateException for them.
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
        }
        return (T) this;
    }

    /** Texts of the buttons, left to right. */
    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        // Texts past the third are dropped here, and passing none changes nothing, whereas
        // FlycoDialog throws an IllegalStateException when the count is outside one to three.
        for (int i = 0; i < btnTexts.length && i < mBtnTexts.length; i++) {
            mBtnTexts[i] = btnTexts[i];
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextSize(float btnTextSize) {
        mBtnTextSize = btnTextSize;
        return (T) this;
    }

    /** Taps of the buttons, left to right. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // Listeners past the third are dropped here, and any button left without one gets null, so
        // a tap on it closes the dialog; FlycoDialog instead throws an IllegalStateException when
        // the count is outside one to three.
        for (int i = 0; i < mBtnClickLs.length; i++) {
            mBtnClickLs[i] = i < onBtnClickLs.length ? onBtnClickLs[i] : null;
        }
    }
}
