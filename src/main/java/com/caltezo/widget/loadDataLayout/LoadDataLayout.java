/*
 * Switches between the content views declared inside this FrameLayout and three built-in pages for
 * loading, empty and error, all driven by one status value. Every status change runs applyStatus,
 * which hides each content child for any status other than 11, saving its own visibility first,
 * and restores the saved values when the status returns to 11. The pages are added in the
 * constructor, before inflation adds content children, and are told apart from content by
 * identity. A tap on the error page passes the current status to the reload listener.
 */
package com.caltezo.widget.loadDataLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载状态布局：包住布局里声明的内容视图，按状态切换显示。
 * 10 加载中，11 有数据（显示内容），12 无数据，13 加载失败（点击重试，回调 {@link OnReloadListener}）。
 * 未设置状态时显示内容。
 */
public class LoadDataLayout extends FrameLayout {

    private static final int LOADING = 10;
    private static final int SUCCESS = 11;
    private static final int EMPTY = 12;
    private static final int ERROR = 13;

    /**
     * 失败页点击重试的回调
     */
    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Starts at 11, so content shows and all three pages stay hidden until setStatus picks another
     * state.
     */
    private int status = SUCCESS;
    /** 隐藏内容时记下各内容视图原来的可见性，回到 11 时恢复 */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private OnReloadListener onReloadListener;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        loadingView = newStateView(context);
        loadingView.addView(new ProgressBar(context));
        loadingView.addView(newText(context, "加载中..."));

        emptyView = newStateView(context);
        emptyImage = new ImageView(context);
        // Stays hidden until setEmptyImage supplies a drawable.
        emptyImage.setVisibility(GONE);
        emptyView.addView(emptyImage);
        emptyText = newText(context, "暂无数据");
        emptyView.addView(emptyText);

        errorView = newStateView(context);
        errorView.addView(newText(context, "加载失败，点击重试"));
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v, status);
                }
            }
        });

        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // Runs now so each page gets its visibility for the starting status; at 11 all three are
        // GONE.
        applyStatus();
    }

    private LinearLayout newStateView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        // Match-parent size makes each page cover the whole layout, drawn over the content inside
        // the FrameLayout.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里声明的内容视图此时才加进来
        applyStatus();
    }

    /**
     * @param status 10 加载中，11 有数据，12 无数据，13 加载失败
     */
    public void setStatus(int status) {
        this.status = status;
        applyStatus();
    }

    private void applyStatus() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The built-in pages are skipped here; their visibility is set below from the status
            // alone.
            if (child == loadingView || child == emptyView || child == errorView) {
                continue;
            }
            if (status == SUCCESS) {
                // Removing the entry means the next hide records a fresh visibility. A child with
                // no saved entry is left untouched.
                Integer visibility = contentVisibility.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else if (!contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        // A status other than 10, 12 or 13 hides all three pages, and any value but 11 also hides
        // content, so 99 shows nothing.
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(status == EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == ERROR ? VISIBLE : GONE);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int drawableRes) {
        emptyImage.setImageResource(drawableRes);
        emptyImage.setVisibility(VISIBLE);
    }

    /**
     * @param colorRes 空数据页的背景颜色资源 id
     */
    public void setEmptyBackgroundColor(int colorRes) {
        // Takes a color resource id, not a color value; ContextCompat resolves it with the
        // context's theme.
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param colorRes 加载中、空数据、失败三个状态页的背景颜色资源 id
     */
    public void setLayoutBgColor(int colorRes) {
        // Resolved once and applied to all three pages. A later setEmptyBackgroundColor overrides
        // the empty page only.
        int color = ContextCompat.getColor(getContext(), colorRes);
        loadingView.setBackgroundColor(color);
        emptyView.setBackgroundColor(color);
        errorView.setBackgroundColor(color);
    }
}
