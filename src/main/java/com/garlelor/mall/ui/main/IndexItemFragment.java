/*
 * Shows a list of goods in a three-column grid, and opening an item starts ShopActivity with that
 * item's shop_id as an extra. The list and a type value are handed in through setGoodData, and
 * initViews passes the list held at that moment to a new ShopGood1Adapter.
 */
package com.garlelor.mall.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopGood1Adapter;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.ui.detail.ShopActivity;

import java.util.List;

public class IndexItemFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ShopGood1Adapter adapter;
    private List<GoodEntity.ListBean> goodList;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_item;
    }

    @Override
    protected void initViews(View v) {

        RecyclerViewUtils.setGridLayoutManager(context, recyclerView, 3);

        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 1, 2));
        // The adapter receives the list held in goodList at this point. setGoodData only replaces
        // the field, so data set after initViews does not reach the adapter.
        adapter = new ShopGood1Adapter(goodList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data rather than from goodList.
                GoodEntity.ListBean data = (GoodEntity.ListBean) IndexItemFragment.this.adapter.getData().get(position);
                int shop_id = data.getShop_id();
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the list and type for the next initViews. It does not refresh an adapter that already
     * exists.
     */
    public void setGoodData(List<GoodEntity.ListBean> goodList, int type) {
        this.goodList = goodList;
        this.type = type;
    }
}
