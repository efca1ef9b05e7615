/*
 * Slides in a label filter panel from the right, where the user ticks labels in groups and then
 * confirms, resets or backs out. Each label carries two flags: sel, the current tick, and lastSel,
 * the state saved at the last confirm. Confirm copies sel into lastSel and sends the ids of the
 * ticked labels as one comma-joined string. Tapping the left area copies lastSel back into sel,
 * which discards unconfirmed changes. Reset clears both flags and calls onReset. setData appends
 * groups to filterGroups, the list the adapter displays.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.GoodLabelFilterAdapter;
import com.garlelor.mall.entity.GoodLabelFilterEntity;

import java.util.ArrayList;
import java.util.List;

public class LabelFilterDialog extends BottomBaseDialog<LabelFilterDialog> {

    private GoodLabelFilterAdapter adapter;
    private ArrayList<GoodLabelFilterEntity.ListBeanX> filterGroups = new ArrayList<>();
    private OnFilterListener listener;
    private RecyclerView recyclerView;
    /**
     * This is the area beside the panel, and tapping it acts as a cancel.
     */
    private View leftView;

    public LabelFilterDialog(Context context) {
        super(context);
        // The animations are set in the constructor so they apply from the first show.
        showAnim(new com.flyco.animation.BounceEnter.BounceRightEnter());
        dismissAnim(new com.flyco.animation.SlideExit.SlideRightExit());
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_label_sel, null);
        leftView = inflate.findViewById(R.id.rv_dialog_label_left);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores each label's tick to its last confirmed state. A null group, or a group
                // with no label list, returns at once, so later groups are not restored and the
                // dialog stays open.
                for (GoodLabelFilterEntity.ListBeanX datum : adapter.getDatas()) {
                    if (datum == null || datum.getList() == null) {
                        return;
                    }
                    for (GoodLabelFilterEntity.ListBeanX.ListBean listBean : datum.getList()) {
                        listBean.setSel(listBean.isLastSel());
                    }
                }
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
                if (listener != null) {
                    listener.onReset();
                }
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current ticks as the confirmed state before building the result. The
                // same null-group return skips the result and leaves the dialog open.
                for (GoodLabelFilterEntity.ListBeanX datum : adapter.getDatas()) {
                    if (datum == null || datum.getList() == null) {
                        return;
                    }
                    for (GoodLabelFilterEntity.ListBeanX.ListBean listBean : datum.getList()) {
                        listBean.setLastSel(listBean.isSel());
                    }
                }
                // For example, two groups with ticked ids 3,5 and 8 produce "3,5,8".
                String s = buildSelectedLabels();
                Log.e("yjm", "onClick: " + s);
                if (listener != null) {
                    listener.onConfirm(s);
                }
                dismiss();
            }
        });
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_dialog_label_sel);
        // The adapter is built once on filterGroups, so groups added through setData before or
        // after this point are shown.
        if (adapter == null) {
            adapter = new GoodLabelFilterAdapter(mContext, filterGroups);
        }
        RecyclerViewUtils.initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        return inflate;
    }

    public void setData(GoodLabelFilterEntity entity) {
        if (entity == null) {
            return;
        }
        List<GoodLabelFilterEntity.ListBeanX> list = entity.getList();
        // Groups are appended rather than replaced, so each call adds its groups after those
        // already present.
        filterGroups.addAll(list);
        // adapter is null until onCreateView runs, so the notify happens only once the adapter
        // exists.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {

    }


    /**
     * Joins the ids of ticked labels across all groups. Groups that are null, have no list or have
     * nothing ticked are skipped. A comma is added only between non-empty group parts, so the
     * result has no leading comma, and it is empty when nothing is ticked.
     */
    private String buildSelectedLabels() {
        StringBuilder labels = new StringBuilder();
        // 遍历所有分组, 构建选定的标签
        if (adapter.getDatas().isEmpty()) {
            return "";
        }
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            if (adapter.getDatas().get(i) == null || adapter.getDatas().get(i).getList() == null
                    || adapter.getDatas().get(i).getList().isEmpty())
                continue;
            String groupLabels = joinSelectedIds(adapter.getDatas().get(i).getList());
            if (TextUtils.isEmpty(groupLabels)) {
                continue;
            }
            if (!TextUtils.isEmpty(labels.toString())) {
                labels.append(",");
            }
            labels.append(groupLabels);
        }
        return labels.toString();
    }

    // 遍历分组选定标签
    private String joinSelectedIds(List<GoodLabelFilterEntity.ListBeanX.ListBean> list) {
        if (list == null || list.isEmpty())
            return "";
        // Appends the id of each ticked label in list order, separated by commas; for example,
        // ticks on the 1st and 3rd labels with ids 7 and 9 give "7,9".
        StringBuilder tmp = new StringBuilder();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isSel()) {
                if (!TextUtils.isEmpty(tmp.toString()))
                    tmp.append(",");
                tmp.append(list.get(j).getId());
            }
        }
        return tmp.toString();
    }



    /**
     * Clears both flags on every label, so neither the current nor the confirmed selection
     * survives. Like the other loops, it stops at the first null group.
     */
    public void resetSelection() {
        if (adapter == null || adapter.getDatas() == null) return;
        for (GoodLabelFilterEntity.ListBeanX datum : adapter.getDatas()) {
            if (datum == null || datum.getList() == null) {
                return;
            }
            for (GoodLabelFilterEntity.ListBeanX.ListBean listBean : datum.getList()) {
                listBean.setSel(false);
                listBean.setLastSel(false);
            }
        }
        adapter.notifyDataSetChanged();
    }




    public interface OnFilterListener {
        void onConfirm(String result);

        void onReset();
    }
}
