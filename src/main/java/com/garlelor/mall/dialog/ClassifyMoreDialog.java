/*
 * Pops up a two-column grid of category entries and reports the tapped position to an
 * OnItemSelectedListener. Data passed to setData is copied into classifyList, the same list the
 * adapter was built on, so later shows only need to call notifyDataSetChanged. The adapter and its
 * click handler are created on the first setUiBeforShow, which runs after onCreatePopupView has
 * set up the RecyclerView.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ClassifyAdapter;
import com.garlelor.mall.entity.ClassifyEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMoreDialog extends BasePopup<ClassifyMoreDialog> {

    private ClassifyAdapter adapter;
    /**
     * This list is shared with the adapter and is refilled in place rather than replaced, so the
     * adapter keeps seeing the current entries.
     */
    private ArrayList<ClassifyEntity.ListBean> classifyList = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemSelectedListener listener;

    public ClassifyMoreDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.dialog_classify_more, null);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        RecyclerViewUtils.setGridLayoutManager(mContext, recyclerView, 2);
        // Sets two columns with a spacing of 2, edges included, to match the two-span grid manager
        // above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        if (adapter == null) {
            adapter = new ClassifyAdapter(mContext, classifyList);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes classifyList as last filled, so 0 is the first category
                    // passed to setData.
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setData(List<ClassifyEntity.ListBean> list) {
        // A null or empty list is ignored and the previous entries stay in place.
        if (list != null && list.size() > 0) {
            classifyList.clear();
            classifyList.addAll(list);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }
}
