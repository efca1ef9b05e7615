/*
 * Shows a goods item's picture description. Given an id set through setGoodsId, it requests the
 * goods data when its views are initialised. On success it fills a bound bar with one inflated
 * image row per description entry whose text is blank, replacing the bar's earlier contents.
 */
package com.garlelor.mall.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.StringUtils;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.GoodsInfoEntity;

import java.util.List;

/**
 * 商品图文详情
 */

public class GoodsInfo2Fragment extends BaseFragment {

    @BindView(R.id.fragment_goods_info2_bar)
    LinearLayout fragmentGoodsInfo2Bar;

    /**
     * Defaults to 0 and is read only when the request URL is built, so setGoodsId must be called
     * before the views are initialised.
     */
    private int goodsId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info2;
    }

    @Override
    protected void initViews(View view) {
        loadGoodsInfo();
    }

    private void loadGoodsInfo() {
        HttpParams params = new HttpParams();

        // The id is appended directly to the endpoint, so goodsId 42 yields GOODS_URL followed by
        // "42". The context's hash code is passed as the request tag.
        HttpUtils.get(context, ApiEndpoints.GOODS_URL + goodsId
                , context.hashCode(), params, new ResponseCallback<ResponseBean<GoodsInfoEntity>>() {

                    @Override
                    public void onData(ResponseBean<GoodsInfoEntity> resp) {
                        GoodsInfoEntity entity = resp.data;

                        // A response without data leaves the bar as it was.
                        if (entity != null) {
                            List<GoodsInfoEntity.AppDescBean> appDescs = entity.getApp_desc();

                            // Clearing first keeps a repeated load from stacking duplicate rows.
                            fragmentGoodsInfo2Bar.removeAllViews();
                            for (int i = 0; i < appDescs.size(); i++) {
                                GoodsInfoEntity.AppDescBean appDesc = appDescs.get(i);

                                // Entries with non-blank text are skipped. For texts [blank,
                                // "abc", blank] with images A, B, C, only A and C appear, in list
                                // order.
                                if (StringUtils.isBlank(appDesc.getText())) {
                                    View convertView = getLayoutInflater().inflate(R.layout.fragment_goods_info1_item2, null);
                                    ImageView fragmentGoodsInfo1Item2Img = convertView.findViewById(R.id.fragment_goods_info1_item2_img);

                                    String goodsIamge = appDesc.getImage().getUrl();
                                    ImageLoader.display(context, goodsIamge, fragmentGoodsInfo1Item2Img);

                                    fragmentGoodsInfo2Bar.addView(convertView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<GoodsInfoEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

}
