/*
 * Pages the home page category grid: each row of this outer list is one page holding a 4-column
 * inner grid. Rows do not read their own item. Their position picks a slice of eight entries from
 * the static IndexItem1Fragment.classifyList, so that list must be filled before binding, and the
 * outer list needs one element per page.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.ui.main.IndexItem1Fragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexSort1Adapter extends CommonAdapter {
    public IndexSort1Adapter(Context context, List list) {
        super(context, R.layout.item_index_sort1, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ClassifyEntity.ListBean) item, position);
    }

    protected void bindItem(ViewHolder holder, ClassifyEntity.ListBean item, int position) {

        RecyclerView recyclerView = holder.getView(R.id.item_index_sort1_recyclerView);
        // Sets up the nested grid on every bind because the holder can be reused for another page.
        RecyclerViewUtils.setGridLayoutManager(mContext, recyclerView, 4);

        ArrayList<ClassifyEntity.ListBean> arrayList = new ArrayList<>();
        // The last page takes everything from its offset to the end of the list. With 19
        // categories over 3 pages, page 2 gets indices 16 to 18, while pages 0 and 1 get 0–7 and
        // 8–15.
        if (position == mDatas.size() - 1) {//尾部数据
            for (int i = (position * 8); i < IndexItem1Fragment.classifyList.size(); i++) {
                ClassifyEntity.ListBean bean = IndexItem1Fragment.classifyList.get(i);
                // Each entry is copied into a new bean with only name, image, id and link URL, so
                // the inner adapter works on copies, not the shared list's objects.
                arrayList.add(new ClassifyEntity.ListBean(bean.getName(), bean.getImage(), bean.getId(), bean.getLink_url()));
            }
        } else {
            // Non-final pages read exactly eight entries, so the shared list must hold at least
            // (position+1)*8 of them.
            for (int i = (position * 8); i < (position * 8) + 8; i++) {
                ClassifyEntity.ListBean bean = IndexItem1Fragment.classifyList.get(i);
                arrayList.add(new ClassifyEntity.ListBean(bean.getName(), bean.getImage(), bean.getId(), bean.getLink_url()));
            }
        }
        recyclerView.setAdapter(new ClassifyAdapter3(mContext, arrayList));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
