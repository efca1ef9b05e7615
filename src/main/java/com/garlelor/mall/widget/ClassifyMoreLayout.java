/*
 * A drop-down classify panel: it inflates its content layout, shows the items as a two-column
 * vertical grid, and slides the MaxHeightView in or out by animating its translationY between 0
 * and minus its max height. The panel starts in the shown state and hides itself once the grid
 * view has run its first posted task. show and hide each return early while the other's animator
 * is running, and they flip the shown flag. A tap on a grid cell reports its position to the
 * listener given to setOnItemClickListener, and a tap on the background view hides the panel.
 */
package com.garlelor.mall.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caltezo.widget.MaxHeightView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ClassifyAdapter;
import com.garlelor.mall.entity.ClassifyEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMoreLayout extends LinearLayout {

    public static final int ANIM_DURATION = 500;
    private Context context;
    private View contentView;
    private ViewGroup.LayoutParams layoutParams;
    private ClassifyAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * setData refills this same list in place and then notifies the adapter, because the adapter
     * was constructed with this list.
     */
    private ArrayList<ClassifyEntity.ListBean> items = new ArrayList<>();
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * This starts true so that the posted hide(10) in initViews gets past its guard and collapses
     * the panel.
     */
    private boolean shown = true;
    private MaxHeightView maxHeightView;
    private View backgroundView;
    private OnItemSelectListener itemSelectListener;

    public ClassifyMoreLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ClassifyMoreLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The cast requires an Activity context: a plain Context or a wrapped one makes
        // construction fail with ClassCastException.
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_classify_more, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));
        adapter = new ClassifyAdapter(context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (itemSelectListener != null) {
                    // The position is the adapter position, which is the index into items as last
                    // filled by setData.
                    itemSelectListener.onItemSelected(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        maxHeightView = contentView.findViewById(R.id.maxheightview);
        backgroundView = contentView.findViewById(R.id.view_backgroup);
        // The call is posted so it runs after the view has been attached, and the 10 ms duration
        // makes the initial collapse nearly instant.
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                hide(10);
            }
        });

        backgroundView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hide(ANIM_DURATION);
            }
        });

        // The slide distance is read from getmMaxHeight once, here, so a later change to the max
        // height does not affect either animator.
        hideAnimator = ObjectAnimator.ofFloat(maxHeightView, "translationY", 0, -maxHeightView.getmMaxHeight());

        showAnimator = ObjectAnimator.ofFloat(maxHeightView, "translationY", -maxHeightView.getmMaxHeight(), 0);
        // Only the show duration is fixed here, because hide sets its own duration on each call.
        showAnimator.setDuration(ANIM_DURATION);
    }

    public void show() {
        // A show request made while the panel is already shown, or while it is still hiding, is
        // dropped rather than queued.
        if (shown || hideAnimator.isRunning()) {
            return;
        }
        showAnimator.start();
        backgroundView.setVisibility(VISIBLE);
        shown = true;
    }

    public void hide(int duration) {
        if (!shown || showAnimator.isRunning()) {
            return;
        }
        hideAnimator.setDuration(duration);
        hideAnimator.start();
        // The background disappears as soon as the hide animation starts, not when it ends.
        backgroundView.setVisibility(GONE);
        shown = false;
    }

    public boolean isOpen() {
        return shown;
    }

    /**
     * A null list keeps the current items but still refreshes the adapter.
     */
    public void setData(List<ClassifyEntity.ListBean> datas) {
        if (datas != null) {
            items.clear();
            items.addAll(datas);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int pos);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
}
