/*
 * Bottom-sheet dialog where the buyer picks a product's specs and a quantity, then confirms an
 * add-to-cart or goes to checkout. onCreateView builds the views and saves the submit button's
 * original look, and setUiBeforShow fills them from the goods entity. It then wires a SKU listener
 * that updates name, stock, price and the sold-out state. onClick handles the plus and minus
 * buttons and the submit button. On submit, the chosen spec ids are joined into a key that is
 * matched against the goods' SKUs. The result goes either to SpecConfirmListener (actionType -1)
 * or to ConfirmOrderActivity.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.util.ImageLoader;
import com.caltezo.widget.state_view.StateTextView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShoppingCartDialogAdapter;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GrouponConfirmDialog extends BottomBaseDialog<GrouponConfirmDialog> implements View.OnClickListener {
    private GoodsInfoEntity goods;

    private TextView quantityView;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView oldPriceView;
    private RecyclerView specRecycler;
    private StateTextView submitButton;

    public SpecConfirmListener listener;
    /**
     * -1 means the submit result goes to the listener; any other value changes the label and
     * launches the order screen instead.
     */
    private int actionType;
    /**
     * -1 means no group buy, so regular sale prices are shown; any other value selects group
     * prices and is passed to the order screen.
     */
    private int grouponId;
    private int stock;
    private ArrayList<GoodsInfoEntity.SpecInfoBean> specList = new ArrayList<>();
    private ShoppingCartDialogAdapter adapter;

    /**
     * Stays 0 until a submit finds a matching SKU, and keeps its last match if a later submit
     * finds none.
     */
    private int selectedSkuId = 0; // 已选择的规格SKU
    /**
     * Only the five-argument constructor sets this; with the four-argument one it stays 0.
     */
    private int buyNowFlag;//是否立即购买
    /**
     * Set from the stock of the most recently selected SKU and checked first on submit.
     */
    private boolean skuSoldOut;
    /**
     * The submit button's original background and text, saved so a SKU that is back in stock can
     * restore them after the sold-out look.
     */
    private Drawable submitBackground;
    private CharSequence submitText;

    public GrouponConfirmDialog(Context context, GoodsInfoEntity goods, int actionType, int grouponId) {
        super(context);
        this.goods = goods;
        this.actionType = actionType;
        this.grouponId = grouponId;

    }

    public GrouponConfirmDialog(Context context, GoodsInfoEntity goods, int actionType, int grouponId, int buyNowFlag) {
        super(context);
        this.goods = goods;
        this.actionType = actionType;
        this.grouponId = grouponId;
        this.buyNowFlag = buyNowFlag;

    }


    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_shopping_cart, null);
        quantityView = (TextView) inflate.findViewById(R.id.dialog_get_coupon_num);
        imageView = (ImageView) inflate.findViewById(R.id.dialog_shopping_cart_img);
        nameView = (TextView) inflate.findViewById(R.id.dialog_shopping_cart_name);
        priceView = (TextView) inflate.findViewById(R.id.dialog_shopping_cart_price);
        oldPriceView = (TextView) inflate.findViewById(R.id.dialog_shopping_cart_old_price);
        specRecycler = (RecyclerView) inflate.findViewById(R.id.recyclerView);

        inflate.findViewById(R.id.dialog_get_coupon_jian).setOnClickListener(this);
        inflate.findViewById(R.id.dialog_get_coupon_jia).setOnClickListener(this);

        submitButton = (StateTextView) inflate.findViewById(R.id.dialog_get_coupon_ok);

        // The label rules are applied in order, so the buy-now label from buyNowFlag 1 replaces
        // the checkout label from actionType.
        if (actionType != -1) {
            submitButton.setText("去结算");
        }

        if (buyNowFlag == 1) {
            submitButton.setText("立即购买");
        }


        submitButton.setOnClickListener(this);
        // Captured after the label is set, so restoring the button later brings back the label
        // chosen above rather than the layout default.
        submitBackground = submitButton.getBackground();
        submitText = submitButton.getText();


        specRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        specRecycler.setItemAnimator(new DefaultItemAnimator());
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        if (goods != null) {

            String origin_price = goods.getMarket_price();
            String sale_price = goods.getSale_price();
            String title = goods.getName();
            // Starts with the product's total stock; SKU selection overwrites it with that SKU's
            // stock.
            stock = goods.getLeft_stock();

            nameView.setText(title);
            priceView.setText("¥ " + sale_price);
            oldPriceView.setText("库存" + stock + "件");


            List<GoodsInfoEntity.ImagesBean> images = goods.getImages();
            if (images != null && !images.isEmpty()) {
                String url = images.get(0).getUrl();
                ImageLoader.loadImage(mContext, url, imageView);
            }


            // The cast requires getSpec_info to return an ArrayList; any other List type throws a
            // ClassCastException here.
            specList = (ArrayList<GoodsInfoEntity.SpecInfoBean>) goods.getSpec_info();
            adapter = new ShoppingCartDialogAdapter(R.layout.item_shopping_cart_dialog, specList, goods, actionType);
            adapter.setOnSkuSelectedListener(new ShoppingCartDialogAdapter.SkuSelectedListener() {
                @Override
                public void onSkuSelected(GoodsInfoEntity.SkusBean skus) {
                    //根据选择的规格显示提取商品的价格和库存数名称
                    if (skus != null) {
                        stock = skus.getLeft_stock();
                        String sale_price = skus.getSale_price();
                        String sku_spec_name = skus.getSku_spec_name();
                        nameView.setText("已选择:" + sku_spec_name);
                        oldPriceView.setText("库存" + stock + "件");

                        // Group mode shows the SKU's price field, and normal mode shows its sale
                        // price field.
                        if (grouponId != -1) {
                            String price = skus.getPrice();
                            priceView.setText("¥ " + price);
                        } else {
                            priceView.setText("¥ " + sale_price);
                        }

                        // A SKU with zero stock turns the button gray and relabels it; the flag
                        // then blocks submit until a SKU with stock is selected.
                        skuSoldOut = stock == 0;
                        if (stock == 0) {
                            submitButton.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                            submitButton.setText("已售光");
                        } else {
                            submitButton.setBackgroundDrawable(submitBackground);
                            submitButton.setText(submitText);
                        }
                    }

                }
            });
            specRecycler.setAdapter(adapter);

            // Runs after the adapter is set and replaces the base sale price with the group price
            // and group stock, or with the timed-activity price when the product is timed and its
            // activity status is 1.
            if (grouponId != -1) {
                GoodsInfoEntity.GrouponInfoBean groupon_info = goods.getGroupon_info();
                if (groupon_info != null) {
                    String price = groupon_info.getPrice();
                    priceView.setText("¥ " + price);
                    int left_stock = groupon_info.getLeft_stock();
                    oldPriceView.setText("库存" + left_stock + "件");
                }

            } else {
                int is_timing = goods.getIs_timing();
                if (is_timing > 0) {
                    GoodsInfoEntity.ActivityInfoBean activity_info = goods.getActivity_info();
                    if (activity_info != null) {
                        int status = activity_info.getStatus();
                        if (status == 1) {
                            String price = activity_info.getPrice();
                            if (price != null) {
                                priceView.setText("¥ " + price);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setListener(SpecConfirmListener listen) {
        this.listener = listen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_get_coupon_jia:
                // The quantity text must parse as an integer; plus has no upper bound.
                int i = Integer.parseInt(quantityView.getText().toString());
                quantityView.setText("" + (i + 1));
                break;
            case R.id.dialog_get_coupon_jian:
                int j = Integer.parseInt(quantityView.getText().toString());
                // Minus stops at 0, so the quantity never goes negative; submit then rejects 0.
                if (j == 0) return;
                quantityView.setText("" + (j - 1));
                break;
            case R.id.dialog_get_coupon_ok:
                if (skuSoldOut) {
                    ToastUtils.showToastText("已售光");
                    return;
                }
                // The stock line is filled only when goods was non-null, so an empty line is
                // treated as no product data and shows the select-product toast.
                if (!oldPriceView.getText().toString().equals("")) {

                    int quantity = Integer.parseInt(quantityView.getText().toString());
                    if (quantity < 1) {
                        ToastUtils.showToastText("请选择购买数量");
                        return;
                    }

                    // With no listener, neither the listener nor the order screen is reached, but
                    // the dialog still dismisses below.
                    if (listener != null) {
                        // For products with specs, the chosen item id of each spec group, taken at
                        // that group's pos index, is joined with underscores in adapter order. For
                        // example, item ids 12 and 34 give "12_34". That key is compared with each
                        // SKU's sku_spec_ids string, and the last match wins.
                        if (goods.getIs_spec() == 1) {
                            List<GoodsInfoEntity.SpecInfoBean> data = adapter.getData();
                            StringBuffer sb = new StringBuffer().append("");
                            for (int k = 0; k < data.size(); k++) {
                                GoodsInfoEntity.SpecInfoBean spe = data.get(k);
                                int pos = spe.getPos();
                                List<GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean> goods_spec_items = spe.getGoods_spec_items();
                                int spe_id = goods_spec_items.get(pos).getId();
                                if (k != data.size() - 1) {
                                    sb.append(spe_id + "_");
                                } else {
                                    sb.append(spe_id);
                                }
                            }
                            String sku_id = sb.toString();
                            List<GoodsInfoEntity.SkusBean> skus = goods.getSkus();
                            for (GoodsInfoEntity.SkusBean sku_list : skus) {
                                String sku_spec_ids = sku_list.getSku_spec_ids();
                                if (sku_id.equals(sku_spec_ids)) {
                                    selectedSkuId = sku_list.getId();
                                }
                            }
                        }
                        // Cart flow hands quantity and SKU back to the caller; otherwise all order
                        // parameters are passed to ConfirmOrderActivity as strings.
                        if (actionType == -1) {

                            listener.onConfirm(quantity, selectedSkuId);
                        } else {
                            //立即购买
                            ConfirmOrderActivity.startWithParams(mContext, goods.getId() + "", goods.getIs_groupon() + "", quantity + "", grouponId + "", selectedSkuId + "");
                        }
                    }
                    dismiss();
                } else {
                    ToastUtils.showToastText("请选择商品");
                }
                break;
        }
    }


    public interface SpecConfirmListener {
        void onConfirm(int quantity, int skuid);
    }

}
