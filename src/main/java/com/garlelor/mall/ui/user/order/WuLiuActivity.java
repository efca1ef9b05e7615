/*
 * Shows tracking for one order, using the int "orderid" extra as order_id for the track endpoint.
 * Each response sets a header with a state label and a courier line, then fills the list with
 * trace entries. Refresh, reload and load-more all call loadData. Page decides whether returned
 * traces replace the list or are appended, and how many traces came back decides the status and
 * load-more state. The header's two text views are fields, so every response can update them.
 */
package com.garlelor.mall.ui.user.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.WulLiuAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.WuliuEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;


    private WulLiuAdapter adapter;
    /**
     * Initial backing list for the adapter; setNewData later swaps in the list from the response.
     */
    private ArrayList<WuliuEntity.TracesBean> traces = new ArrayList<>();
    private int page = 1;

    /**
     * Read from the int extra, which gives 0 when the extra is absent.
     */
    private int orderId;

    /**
     * Found in the inflated header rather than bound, so they are kept here for onData to update.
     */
    private TextView expressStatusText;
    private TextView expressNumberText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wu_liu;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("物流信息");
        orderId = getIntent().getIntExtra("orderid", 0);

        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Inflated without a parent and added as the adapter's header, so it scrolls above the
        // trace rows.
        View headerView = getLayoutInflater().inflate(R.layout.header_wuliu, null);
        expressStatusText = headerView.findViewById(R.id.header_wuliu_t1);
        expressNumberText = headerView.findViewById(R.id.header_wuliu_t2);


        adapter = new WulLiuAdapter(R.layout.item_wuliu, traces);
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);




        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        // Initial fetch; the header and list stay as inflated until it returns.
        loadData();

    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the next response replaces the traces instead of appending them.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before loadData; it decides only whether the result is appended.
        page++;
        loadData();
    }



    @Override
    public void onReload(View view, int status) {
        // A reload always behaves as a full refresh from page 1.
        onRefresh();
    }

    private void loadData() {
        // Status 10 is set before every request, whichever path triggered it.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        // The request is keyed by order_id alone.
        params.put("order_id", orderId);
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_TRACK_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<WuliuEntity>>() {
            @Override
            public void onData(ResponseBean<WuliuEntity> responseBean) {

                WuliuEntity wuliuEntity = responseBean.data;

                String express_name = wuliuEntity.getExpress_name();
                String express_number = wuliuEntity.getExpress_number();
                String thisState = wuliuEntity.getState();

                // States "0" to "4" each set a fixed label; any other value leaves the previous
                // label unchanged. For example, "2" selects the third label.
                if (thisState.equals("0")){
                    expressStatusText.setText("无轨迹");
                }else  if (thisState.equals("1")){
                    expressStatusText.setText("已揽收");
                }else  if (thisState.equals("2")){
                    expressStatusText.setText("在途中");
                }else  if (thisState.equals("3")){
                    expressStatusText.setText("签收");
                }else  if (thisState.equals("4")){
                    expressStatusText.setText("问题件");
                }


                // The courier line is written as name, colon, number only when both are present
                // and the number is non-empty; otherwise the old text stays.
                if (express_name!=null && express_number!=null && !express_number.equals("")){
                    expressNumberText.setText(express_name+":"+express_number);
                }



                // May be null; the checks below treat null like an empty list.
                List<WuliuEntity.TracesBean> datas = wuliuEntity.getTraces();

                // Page 1 replaces the shown traces; any later page appends to them.
                if (page == 1) {
                    adapter.setNewData(datas);
                }else {
                    adapter.addData(datas);
                }

                // a full page of 20 means more may follow
                if (datas != null && datas.size() == 20) {
                    // Exactly 20 traces leaves load-more open for another request.
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (datas == null || datas.size() == 0)) {
                    // An empty result on page 1 sets status 12 without touching load-more.
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    // Fewer than 20 traces, or an empty later page, ends load-more.
                    adapter.loadMoreEnd();
                }
                // Stops the refresh spinner after every successful response.
                refreshview.setRefreshing(false);

            }

            @Override
            public void onError(Response<ResponseBean<WuliuEntity>> response) {
                super.onError(response);
                // Any failure marks load-more failed and sets status 13, whatever the page.
                adapter.loadMoreFail();
                mLoadDataLayout.setStatus(13);
                refreshview.setRefreshing(false);
            }
        });
    }


}
