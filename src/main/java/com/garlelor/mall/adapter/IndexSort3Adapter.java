/*
 * Pages the home page group-buy section: each outer row is a page with a 3-column inner grid of
 * IndexSort2Adapter cells. The row item is not read. The position picks three entries from the
 * static IndexItem1Fragment.grouponList, so that list must be filled first and the outer list must
 * have one element per page.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.entity.IndexDataEntity;
import com.garlelor.mall.ui.main.IndexItem1Fragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexSort3Adapter extends CommonAdapter {
    public IndexSort3Adapter(Context context, List list) {
        super(context, R.layout.item_index_sort3, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ClassifyEntity.ListBean) item, position);
    }

    protected void bindItem(ViewHolder holder, ClassifyEntity.ListBean item, int position) {

        RecyclerView recyclerView = holder.getView(R.id.item_index_sort1_recyclerView);
        // The inner view uses the same view id as the category pager's layout.
        RecyclerViewUtils.setGridLayoutManager(mContext, recyclerView, 3);

        ArrayList<IndexDataEntity.GrouponInfoBean.ListBeanX> arrayList = new ArrayList<>();
        // The last page takes the remaining entries. With 7 group-buy goods over 3 pages, page 2
        // holds index 6 only, and pages 0 and 1 hold 0–2 and 3–5.
        if (position == mDatas.size() - 1) {//尾部数据
            for (int i = (position * 3); i < IndexItem1Fragment.grouponList.size(); i++) {
                // The shared list's beans are handed over as they are, without copying.
                arrayList.add(IndexItem1Fragment.grouponList.get(i));
            }
        } else {
            for (int i = (position * 3); i < (position * 3) + 3; i++) {
                arrayList.add(IndexItem1Fragment.grouponList.get(i));
            }
        }
        recyclerView.setAdapter(new IndexSort2Adapter(mContext, arrayList));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
