/*
 * Wraps the cart HTTP calls: adding goods with or without a SKU, loading the cart with a summed
 * item count, deleting cart rows after a confirmation dialog, and changing a row's quantity. Write
 * operations show the shared loading dialog before the request and dismiss it in both response
 * branches. On success they post an EventMessage carrying the server's new cart count (code 22
 * after an add, 14 after a delete or quantity change) and then notify the caller's optional
 * callback. Failures toast the server's msg when a response body exists. calculateTotal and
 * openCart are local helpers that make no request.
 */
package com.garlelor.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.LoadingDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.entity.ShopCarCountEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.shopcar.ShopCarActivity;

import java.math.BigDecimal;
import java.util.List;

public class ShopCartManager {

    private static ShopCartManager instance = new ShopCartManager();

    /**
     * Holds only the dialog from the most recent showLoading call; a later request replaces it, so
     * dismissLoading closes that latest dialog.
     */
    private LoadingDialog loadingDialog;

    private ShopCartManager() {
    }

    public static ShopCartManager getInstance() {
        return instance;
    }

    /**
     * A buyNum of zero or less shows a toast and returns before any dialog or request is made, and
     * the callback is not called in that case.
     */
    public void addToCart(final Activity activity, int goodsId, int buyNum, final AddCartCallback callback) {
        if (buyNum <= 0) {
            ToastUtils.showToastText("请确认你的购买数量");
            return;
        }
        showLoading(activity);
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goodsId);
        httpParams.put("buy_num", buyNum);
        HttpUtils.post(activity, ApiEndpoints.CartApi.CART_URL, activity.hashCode(), httpParams, new ResponseCallback<ResponseBean<ShopCarCountEntity>>() {
            @Override
            public void onData(ResponseBean<ShopCarCountEntity> json) {
                dismissLoading();
                ToastUtils.showToastText("加入购物车成功");
                EventMessage eventMessage = new EventMessage<>(22);
                // The server's count becomes the event payload, so the response's data field must
                // be non-null on success.
                eventMessage.setData(json.data.getCount());
                EventBusUtil.post(eventMessage);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Response<ResponseBean<ShopCarCountEntity>> response) {
                dismissLoading();
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Same flow as addToCart, with sku_id added to the request parameters.
     */
    public void addToCartWithSku(final Activity activity, int goodsId, int buyNum, int skuId, final AddCartCallback callback) {
        if (buyNum <= 0) {
            ToastUtils.showToastText("请确认你的购买数量");
            return;
        }
        showLoading(activity);
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goodsId);
        httpParams.put("buy_num", buyNum);
        httpParams.put("sku_id", skuId);
        HttpUtils.post(activity, ApiEndpoints.CartApi.CART_URL, activity.hashCode(), httpParams, new ResponseCallback<ResponseBean<ShopCarCountEntity>>() {
            @Override
            public void onData(ResponseBean<ShopCarCountEntity> json) {
                dismissLoading();
                ToastUtils.showToastText("加入购物车成功");
                EventMessage eventMessage = new EventMessage<>(22);
                eventMessage.setData(json.data.getCount());
                EventBusUtil.post(eventMessage);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Response<ResponseBean<ShopCarCountEntity>> response) {
                dismissLoading();
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Shows no loading dialog. The callback gets the valid and invalid store lists as the server
     * sent them, plus a buy_num total over the valid goods.
     */
    public void loadCart(final Context context, final LoadCartCallback callback) {
        HttpParams httpParams = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.CartApi.CART_LIST_URL, context.hashCode(),
                httpParams, new ResponseCallback<ResponseBean<ShopCarEntity>>() {
                    @Override
                    public void onData(ResponseBean<ShopCarEntity> json) {
                        if (callback != null) {
                            // Sums buy_num over every goods row of every non-null valid store. For
                            // example, one store with quantities 2 and 1 and another with 3 gives
                            // 6. A null valid list yields 0, but each store's goods list must be
                            // non-null.
                            int count = 0;
                            if (json.data.getValid_list() != null) {
                                for (ShopCarEntity.ValidListBean store : json.data.getValid_list()) {
                                    if (store != null) {
                                        List<ShopCarEntity.ValidListBean.GoodsBean> goods = store.getGoods();
                                        for (int i = 0; i < goods.size(); i++) {
                                            count += goods.get(i).getBuy_num();
                                        }
                                    }
                                }
                            }
                            callback.onLoaded(json.data.getValid_list(), json.data.getUn_valid_list(), count);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<ShopCarEntity>> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
    }

    /**
     * Only builds and shows a confirmation dialog; the DELETE request carrying cartIds as given
     * runs when the user confirms.
     */
    public void clearCart(final Activity activity, final String cartIds, boolean isClearUnVail, final ClearCartCallback callback) {
        TipsDialog tipsDialog = new TipsDialog(activity);
        tipsDialog.setListener(new TipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading(activity);
                HttpParams httpParams = new HttpParams();
                httpParams.put("cart_ids", cartIds);
                HttpUtils.delete(activity, ApiEndpoints.CartApi.CART_ADD_URL,
                        activity.hashCode(), httpParams, new ResponseCallback<ResponseBean<ShopCarCountEntity>>() {
                            @Override
                            public void onData(ResponseBean<ShopCarCountEntity> json) {
                                dismissLoading();
                                // Deletion posts code 14 with the remaining count, the same code a
                                // quantity change uses.
                                EventMessage eventMessage = new EventMessage<>(14);
                                eventMessage.setData(json.data.getCount());
                                EventBusUtil.post(eventMessage);
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onError(Response<ResponseBean<ShopCarCountEntity>> response) {
                                dismissLoading();
                                super.onError(response);
                                if (callback != null) {
                                    callback.onFail();
                                }
                                if (response.body() != null) {
                                    ToastUtils.showToastText(response.body().msg);
                                }
                            }
                        });
            }
        });
        // The flag and callback pick only the prompt text, not the request. If isClearUnVail is
        // true, it asks to empty the whole cart. Otherwise a non-null callback asks to delete from
        // the cart, and a null callback asks to clear invalid goods.
        if (isClearUnVail) {
            tipsDialog.showMessage("您确定要清空购物车吗？");
        } else {
            if (callback != null) {
                tipsDialog.showMessage("是否从购物车删除？");
            } else {
                tipsDialog.showMessage("是否清空失效商品？");
            }
        }
    }

    /**
     * goodsNum is sent as buy_num for the given cart row with no range check here.
     */
    public void updateCartNum(final Activity activity, int cartId, int goodsNum, final CartCountCallback callback) {
        showLoading(activity);
        HttpParams httpParams = new HttpParams();
        httpParams.put("cart_id", cartId);
        httpParams.put("buy_num", goodsNum);
        HttpUtils.post(activity, ApiEndpoints.CartApi.CART_UPDATE_URL, activity.hashCode(),
                httpParams, new ResponseCallback<ResponseBean<ShopCarCountEntity>>() {
                    @Override
                    public void onData(ResponseBean<ShopCarCountEntity> json) {
                        dismissLoading();
                        EventMessage eventMessage = new EventMessage<>(14);
                        eventMessage.setData(json.data.getCount());
                        EventBusUtil.post(eventMessage);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<ShopCarCountEntity>> response) {
                        dismissLoading();
                        super.onError(response);
                        dismissLoading();
                        if (callback != null) {
                            callback.onFail();
                        }
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Sums sale_price × buy_num over usable goods, skipping rows with is_useable 0, and rounds the
     * running total to two decimals HALF_UP after each addition. goodlist must be non-null; an
     * empty list returns 0.0. Example: price 0.1 with buy_num 3 gives the double
     * 0.30000000000000004, which rounds to 0.30; adding 12.50 × 2 = 25 then gives 25.30.
     */
    public double calculateTotal(List<ShopCarEntity.ValidListBean.GoodsBean> goodlist) {
        BigDecimal total = new BigDecimal(0);
        for (int j = 0; j < goodlist.size(); j++) {
            ShopCarEntity.ValidListBean.GoodsBean shopCarEntity = goodlist.get(j);
            if (shopCarEntity.getIs_useable() == 0) {
                continue;
            }
            double salePrice = 0;
            // Null, empty and unparsable price strings all leave salePrice at 0, so the row adds
            // nothing.
            if (!TextUtils.isEmpty(shopCarEntity.getSale_price())) {
                try {
                    salePrice = Double.valueOf(shopCarEntity.getSale_price());
                } catch (Exception e) {
                    // an unparsable price counts as zero
                }
            }
            // The product is formed in double before entering BigDecimal, so its binary error goes
            // into the sum and is removed only by the rounding on the next line.
            BigDecimal priceBig = new BigDecimal(salePrice * shopCarEntity.getBuy_num());
            total = total.add(priceBig).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return total.doubleValue();
    }

    public void openCart(Context context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Does nothing for a finishing activity, which leaves the previous dialog reference in place.
     * Otherwise it creates a new dialog on every call and shows it.
     */
    private void showLoading(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        loadingDialog = LoadingDialog.create(activity, "请稍候", false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setMessage("请稍候");
    }

    /**
     * Checks for null and visibility, so calls made with no dialog showing, or repeated calls, do
     * nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public interface AddCartCallback {
        void onSuccess();

        void onError();
    }

    public interface CartCountCallback {
        void onSuccess();

        void onFail();
    }

    public interface ClearCartCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * goodsList and loseList are the server's valid and invalid store lists; count is the buy_num
     * total computed in loadCart.
     */
    public interface LoadCartCallback {
        void onLoaded(List<ShopCarEntity.ValidListBean> goodsList, List<ShopCarEntity.ValidListBean> loseList, int count);

        void onFailed();
    }
}
