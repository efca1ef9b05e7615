package com.garlelor.mall.dialog;

import android.content.Context;

import com.garlelor.mall.entity.GoodsInfoEntity;

/**
 * 商品详情的规格、数量选择框（加入购物车、立即购买、拼团价购买）。
 * It is GrouponConfirmDialog under the name the goods detail uses: the same layout
 * (dialog_shopping_cart), the same ShoppingCartDialogAdapter, and the same SpecConfirmListener and
 * setListener. An actionType of -1 hands quantity and SKU id to the listener; any other value opens
 * the order confirmation with grouponId. A buyNowFlag of 1 labels the button "立即购买".
 */
public class ShoppingCartDialog extends GrouponConfirmDialog {

    public ShoppingCartDialog(Context context, GoodsInfoEntity goods, int actionType, int grouponId) {
        super(context, goods, actionType, grouponId);
    }

    public ShoppingCartDialog(Context context, GoodsInfoEntity goods, int actionType, int grouponId, int buyNowFlag) {
        super(context, goods, actionType, grouponId, buyNowFlag);
    }
}
