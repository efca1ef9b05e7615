/*
 * Extends RecyclerView with a paging footer that is not an adapter item. An item decoration
 * reserves space after the last item and draws the status text into that space. A scroll listener
 * runs checkLoadMore, which calls the listener when the state is loading and the list cannot
 * scroll any further. setState resets the one-shot flag and invalidates the decorations, so the
 * reserved space, the text and the next callback all follow the newest state.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 带分页底部栏的列表。底部栏画在最后一项下面：
 * {@link #setLoading()} 显示“加载中...”，滑到底部时回调 {@link OnLoadMoreListener#onLoadMore()}（每次设置后只回调一次）；
 * {@link #setEnd(String)} 显示结束文字，不再加载；{@link #hideFooter()} 不显示底部栏，也不再加载。
 * 初始不显示底部栏。
 */
public class RecyclerViewWithFooter extends RecyclerView {

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    /**
     * The hidden state reserves no space and draws nothing, so a new list shows no footer until a
     * setter runs.
     */
    private int state = STATE_HIDDEN;
    /** 已回调 onLoadMore，等待调用方设置新的状态 */
    private boolean loadMoreCalled;
    private String endText = "";
    private OnLoadMoreListener onLoadMoreListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Footer size in pixels, fixed at construction; it is used both as the reserved offset and to
     * centre the text.
     */
    private final int footerSize;

    public RecyclerViewWithFooter(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewWithFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        footerSize = DensityUtils.dp2px(context, 40);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        addItemDecoration(new FooterDecoration());
        // Every onScrolled dispatch re-runs the end-of-list check; the scroll deltas are ignored.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * 还有下一页：显示“加载中...”，滑到底部时加载
     */
    public void setLoading() {
        setState(STATE_LOADING);
    }

    /**
     * 没有更多数据：显示 text，不再加载
     */
    public void setEnd(String text) {
        // A null text becomes an empty string, so drawText in onDraw never receives null.
        endText = text == null ? "" : text;
        setState(STATE_END);
    }

    /**
     * 隐藏底部栏，不再加载
     */
    public void hideFooter() {
        setState(STATE_HIDDEN);
    }

    private void setState(int newState) {
        state = newState;
        // The flag is reset on every call, even loading to loading, so calling setLoading again
        // after a page arrives re-arms exactly one more callback.
        loadMoreCalled = false;
        // Forces getItemOffsets to run again on the next layout, so the footer space appears or
        // disappears with the state.
        invalidateItemDecorations();
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || state != STATE_LOADING || loadMoreCalled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // An empty adapter never triggers a load, so the first page has to be requested some other
        // way.
        if (layoutManager == null || getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        // The direction 1 means right or down. If the items plus the footer fit on screen,
        // canScrollVertically(1) is false and the load fires on the first check.
        boolean atEnd = layoutManager.canScrollHorizontally() ? !canScrollHorizontally(1) : !canScrollVertically(1);
        if (atEnd) {
            // The flag is set before the listener runs, so a scroll dispatched during the callback
            // cannot fire the listener a second time.
            loadMoreCalled = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private boolean isLastItem(View view, State state) {
        int position = getChildAdapterPosition(view);
        // A view with NO_POSITION, such as one whose adapter position is unknown during removal,
        // never gets footer space. Only the view at count minus one does; with 10 items that is
        // position 9.
        return position != NO_POSITION && position == state.getItemCount() - 1;
    }

    /**
     * 在最后一项后面留出底部栏的位置并画出文字
     */
    private class FooterDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // The outer field is named explicitly because the State parameter shadows it.
            if (RecyclerViewWithFooter.this.state == STATE_HIDDEN || !isLastItem(view, state)) {
                return;
            }
            LayoutManager layoutManager = getLayoutManager();
            // A missing layout manager is treated as vertical and gets space below the item.
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                outRect.right = footerSize;
            } else {
                outRect.bottom = footerSize;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            if (RecyclerViewWithFooter.this.state == STATE_HIDDEN) {
                return;
            }
            String text = RecyclerViewWithFooter.this.state == STATE_LOADING ? "加载中..." : endText;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isLastItem(child, state)) {
                    continue;
                }
                // This centres the glyphs on the target y. With an ascent of -30 and a descent of
                // 8 it gives 11, so the baseline sits 11 px below the centre line.
                float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                    canvas.drawText(text, child.getRight() + footerSize / 2f, child.getTop() + child.getHeight() / 2f + baseline, textPaint);
                } else {
                    // translationY keeps the text attached to the last item while item animations
                    // move it.
                    canvas.drawText(text, getWidth() / 2f, child.getBottom() + child.getTranslationY() + footerSize / 2f + baseline, textPaint);
                }
            }
        }
    }
}
