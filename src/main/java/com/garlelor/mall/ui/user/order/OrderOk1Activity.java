/*
 * Shows a placed order's result: it reads a ResultEntity passed in the Intent under "data" and
 * lists the users from its groupon info in a five-column grid. A prompt text is made visible only
 * when that list has entries. One button opens the order list and closes this screen; the other
 * opens MainActivity and leaves this screen on the back stack.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.OrderOkAdapter;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.ResultEntity;
import com.garlelor.mall.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderOk1Activity extends BaseActivity {
    @BindView(R.id.my_order_info_message_cancel)
    TextView myOrderInfoMessageCancel;
    @BindView(R.id.my_order_info_message_change)
    TextView myOrderInfoMessageChange;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_order_ok1_t1)
    TextView activityOrderOk1T1;
    private OrderOkAdapter adapter;

    /**
     * initFromBundle replaces this with the list taken from the result.
     */
    private List<ResultEntity.GrouponInfoBean.ParticipateUserBean> participateUsers = new ArrayList<>();
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ok1;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        Intent intent = getIntent();
        // Precondition: the starting Intent carries a ResultEntity under "data" whose groupon info
        // is set, because both are dereferenced directly.
        ResultEntity result = (ResultEntity) intent.getSerializableExtra("data");
        ResultEntity.GrouponInfoBean groupon_info = result.getGroupon_info();
        orderId = result.getOrder_id();
        participateUsers = groupon_info.getParticipate_user();
        setTitle("下单成功");
        // For a null or empty list the prompt keeps the visibility the layout gives it; this code
        // only ever shows it.
        if (participateUsers != null && participateUsers.size() > 0) {
            activityOrderOk1T1.setVisibility(View.VISIBLE);
        }
        // Five columns, so for example seven users fill one row of five and a second row of two.
        RecyclerViewUtils.setGridLayoutManager(context, recyclerView, 5);
        adapter = new OrderOkAdapter(R.layout.item_dialog_order_ok, participateUsers);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.my_order_info_message_cancel, R.id.my_order_info_message_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_info_message_cancel:
                // Opens the order list with argument 0 and finishes, so Back does not return to
                // this result screen.
                MyOrderActivity.start(context, 0);
                finish();
                break;
            case R.id.my_order_info_message_change:
                startActivityOf(MainActivity.class);
                break;
        }
    }
}
