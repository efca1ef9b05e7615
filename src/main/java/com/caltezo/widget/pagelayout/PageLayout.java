/*
 * Wraps an existing view in a LoadDataLayout and offers four calls that set its status to loading,
 * empty, error or content. The Builder's create puts the new layout into the target's old slot in
 * its parent, at the same index and with the same layout params. It then adds the target inside
 * the layout so that it fills it. Retry taps on the error page go to the builder's listener,
 * without the status.
 */
package com.caltezo.widget.pagelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;

/**
 * 给已有的 View 套上加载状态：create() 把目标 View 放进一个 {@link LoadDataLayout}，
 * 再按 showLoading / showEmpty / showError / hide 切换（hide 即显示目标 View）。
 */
public class PageLayout {

    /**
     * 失败页点击重试
     */
    public interface OnRetryClickListener {
        void onRetry();
    }

    private final LoadDataLayout layout;

    private PageLayout(LoadDataLayout layout) {
        this.layout = layout;
    }

    public void showLoading() {
        layout.setStatus(10);
    }

    public void showEmpty() {
        layout.setStatus(12);
    }

    public void showError() {
        layout.setStatus(13);
    }

    public void hide() {
        layout.setStatus(11);
    }

    public static class Builder {

        private final Context context;
        private View target;
        private OnRetryClickListener onRetryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setOnRetryListener(OnRetryClickListener listener) {
            this.onRetryListener = listener;
            return this;
        }

        /**
         * setTarget must be called before this, since the target's parent is read straight away.
         */
        public PageLayout create() {
            LoadDataLayout layout = new LoadDataLayout(context);
            ViewGroup parent = (ViewGroup) target.getParent();
            // A target with no parent is still wrapped, but the new layout is not attached to
            // anything.
            if (parent != null) {
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams params = target.getLayoutParams();
                // The target must leave its old parent before it can be added to the layout,
                // because an Android view has only one parent.
                parent.removeView(target);
                parent.addView(layout, index, params);
            }
            layout.addView(target, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
                @Override
                public void onReload(View v, int status) {
                    // The builder's field is read at tap time, so a listener set after create is
                    // still used.
                    if (onRetryListener != null) {
                        onRetryListener.onRetry();
                    }
                }
            });
            return new PageLayout(layout);
        }
    }
}
