/*
 * Shows a shop's name, customer-service phone, address, email and description, taken from a
 * ShopInfoEntity passed in the launching intent, and lets the title bar's right icon add or remove
 * the shop as a favorite. The favorite state is kept in ShopActivity's static favoriteId and is
 * shared with that screen. A positive value means the shop is favorited. The add request stores
 * the returned id and the remove request resets it to 0, each only on success, before the icon is
 * swapped.
 */
package com.garlelor.mall.ui.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.CollectSuccessEntity;
import com.garlelor.mall.entity.ShopInfoEntity;

/**
 * 店铺简介页面
 */
public class ShopDesActivity extends BaseActivity {

    @BindView(R.id.shop_des_t1)
    TextView shopDesT1;
    @BindView(R.id.shop_des_t2)
    TextView shopDesT2;
    @BindView(R.id.shop_des_t3)
    TextView shopDesT3;
    @BindView(R.id.shop_des_t4)
    TextView shopDesT4;
    @BindView(R.id.shop_des_t5)
    TextView shopDesT5;


    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("店铺简介");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_IMG);
        // The intent must carry a ShopInfoEntity under the key "data". If the extra is absent, the
        // cast yields null and the first getter below throws.
        ShopInfoEntity data = (ShopInfoEntity) getIntent().getSerializableExtra("data");
        String shopName = data.getName();
        String kefuPhone = data.getKefu_phone();
        String address = data.getAddress();
        String email = data.getEmail();
        String description = data.getDescription();

        shopDesT1.setText(shopName);
        shopDesT2.setText(kefuPhone);
        shopDesT3.setText(address);
        shopDesT4.setText(email);
        shopDesT5.setText(description);
        // The icon reflects the shared favorite state when the screen opens: a positive id shows
        // dpsc_p, and zero or below shows dpsc_n.
        if (ShopActivity.favoriteId > 0) {
            titleBar.setRightDrawable(R.mipmap.dpsc_p);
        } else {
            titleBar.setRightDrawable(R.mipmap.dpsc_n);
        }

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // A positive id means the shop is already favorited, so the tap calls initTitleBar, which
        // sends the removal request; otherwise the tap adds the shop.
        if (ShopActivity.favoriteId > 0) {
            initTitleBar();
        } else {
            addFavorite();//添加收藏
        }
    }

    /**
     * Posts ShopActivity.shopId with the type "shop". The loading indicator shown here is hidden
     * in both callbacks, so it never stays up after a reply.
     */
    private void addFavorite() {
        HttpParams params = new HttpParams();
        showLoading();
        params.put("favoriteable_id", ShopActivity.shopId);
        params.put("favoriteable_type", "shop");
        HttpUtils.post(context, ApiEndpoints.UserApi.FAVORITE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CollectSuccessEntity>>() {
            @Override
            public void onData(ResponseBean<CollectSuccessEntity> response) {
                hideLoading();
                // Keeping the returned id lets a later removal send it, and a positive value makes
                // the next tap remove instead of add.
                ShopActivity.favoriteId = Integer.valueOf(response.data.getId());
                titleBar.setRightDrawable(R.mipmap.dpsc_p);
                ToastUtils.showToastText("收藏成功");
            }


            @Override
            public void onError(Response<ResponseBean<CollectSuccessEntity>> response) {
                super.onError(response);
                hideLoading();
                // A toast appears only when the server sent a body; a failure without one shows
                // nothing beyond the base callback's handling.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * Sends a DELETE with the current favoriteId under "favorite_ids". Success resets it to 0, so
     * the next tap adds again; on failure the id and the icon stay as they were.
     */
    private void initTitleBar() {
        HttpParams params = new HttpParams();
        showLoading();
        params.put("favorite_ids", ShopActivity.favoriteId);
        HttpUtils.delete(context, ApiEndpoints.UserApi.FAVORITE_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                ShopActivity.favoriteId = 0;
                hideLoading();
                titleBar.setRightDrawable(R.mipmap.dpsc_n);
                ToastUtils.showToastText("取消收藏成功");
            }


            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_des;
    }
}
