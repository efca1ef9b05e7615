/*
 * Drives a spec picker. Each row is one spec group whose options are drawn as tappable tags, and
 * the group's pos holds the index of the chosen option. Tapping a tag stores that index, and
 * updateSelection joins the chosen option ids of all groups into a key and looks it up among the
 * skus. It reports the match, or null, to the SkuSelectedListener and marks the chosen options as
 * available or not. It then rebinds every row so the tag colours follow.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.util.ToastUtils;

import java.util.List;

public class ShoppingCartDialogAdapter extends BaseQuickAdapter<GoodsInfoEntity.SpecInfoBean, BaseViewHolder> {

    private SkuSelectedListener skuListener;
    /**
     * Fixed at construction. Each sku's sku_spec_ids is compared with the joined key built in
     * updateSelection.
     */
    private final List<GoodsInfoEntity.SkusBean> skus;
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoEntity.SpecInfoBean item) {
        bindSpec(helper, item);
    }

    public ShoppingCartDialogAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsInfoEntity.SpecInfoBean> data,
                                     GoodsInfoEntity groupInfo, int type) {
        super(layoutResId, data);
        // type -1 picks the goods' own skus. Any other value reads the group-buy skus, so the
        // groupon info must then be present.
        if (type == -1) {
            skus = groupInfo.getSkus();
        } else {
            skus = groupInfo.getGroupon_info().getSkusX();
        }

    }

    protected void bindSpec(BaseViewHolder helper, final GoodsInfoEntity.SpecInfoBean item) {

        helper.setText(R.id.item_shopping_cart_dialog_name, item.getName());
        final AutoWrapLineLayout autoWrapLineLayout = helper.getView(R.id.item_shopping_cart_dialog_bar);
        final List<GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean> items = item.getGoods_spec_items();

        // Tags are rebuilt from scratch on each bind, so the tag views left in a recycled row are
        // removed first.
        autoWrapLineLayout.removeAllViews();
        final int pos = item.getPos();

        for (int j = 0; j < items.size(); j++) {
            GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean itemsBean = items.get(j);
            int id = itemsBean.getId();//规格ID
            String name = itemsBean.getName();//规格名称
            boolean isChange = itemsBean.isChange();//记录改规格能否选中

            TextView tagTv = new TextView(mContext);
            tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagTv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
            tagTv.setPadding(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 5),
                    DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 5));
            tagTv.setGravity(Gravity.CENTER);


            // A tag is highlighted only if it is the chosen option and was last marked available.
            // A chosen but unavailable option renders gray like the others.
            if (j == pos && isChange) {
                tagTv.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                tagTv.setBackgroundResource(R.drawable.shape_bg_blue_fillet);
            } else {
                tagTv.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                tagTv.setBackgroundResource(R.drawable.textview_border);
            }
            tagTv.setText(name);
            final int um = j;
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // updateSelection runs before the check, so the toast reflects the
                    // availability just recomputed for the new choice.
                    item.setPos(um);
                    updateSelection();
                    if (!items.get(um).isChange()) {
                        ToastUtils.showToastText("不存在该规格商品");
                    }
                }
            });

            // Every tag after the first gets a 10 dp left gap; the first sits flush.
            if (um != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                tagTv.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tagTv.setLayoutParams(layoutParams);
            }
            autoWrapLineLayout.addView(tagTv);
        }
    }


    /**
     * Each group's pos must be a valid index into its own option list. Example: two groups whose
     * chosen options have ids 1 and 122 give the key "1_122".
     */
    private void updateSelection() {
        List<GoodsInfoEntity.SpecInfoBean> data = getData();

        StringBuffer key = new StringBuffer();

        for (int i = 0; i < data.size(); i++) {
            GoodsInfoEntity.SpecInfoBean item = data.get(i);

            int pos = item.getPos();

            List<GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean> items = item.getGoods_spec_items();

            GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean itemsBean = items.get(pos);

            int id = itemsBean.getId();

            if (i == data.size() - 1) {
                key.append(id);
            } else {
                key.append(id + "_");
            }

        }
        String skuid = key.toString();//1_122选择的Sku码
        Log.e("11111111111111", skuid);


        String[] skusp = skuid.split("_");

        boolean hasSku = false;


        for (int i = 0; i < data.size(); i++) {
            GoodsInfoEntity.SpecInfoBean item = data.get(i);

            int pos = item.getPos();

            List<GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean> items = item.getGoods_spec_items();

            GoodsInfoEntity.SpecInfoBean.GoodsSpecItemsBean itemsBean = items.get(pos);

            String name = itemsBean.getName();

            //1_2_5   1_3_5

            boolean hasChange = true;  //要验证那个按钮能否使用

            // A sku whose sku_spec_ids equals the key exactly is the current selection and is
            // passed to the listener. This runs inside the per-group loop, so with several groups
            // the listener can receive the same sku more than once.
            for (int j = 0; j < skus.size(); j++) {//   1_2_5
                GoodsInfoEntity.SkusBean skusBean = skus.get(j);
                String sku_spec_ids = skusBean.getSku_spec_ids();

                int left_stock = skusBean.getLeft_stock();

                if (skuid.equals(sku_spec_ids)) {//找到当前选中的sku.
                    if (skuListener != null) {
                        skuListener.onSkuSelected(skusBean);
                    }
                    hasSku = true;
                }

                // The sku's ids are compared index by index with the key's ids. The first sku that
                // agrees at every index marks the choice as available and ends the scan.
                String[] special = sku_spec_ids.split("_");

                hasChange = true;
                for (int k = 0; k < special.length; k++) {
                    if (!special[k].equals(skusp[k])) {
                        hasChange = false;
                    }
                }
                if (hasChange) {
                    break;
                }


            }
            // Only the chosen option of each group has its flag rewritten; the other options keep
            // the value from earlier passes.
            if (hasChange) {
                Log.e("111111", name + "true");
                itemsBean.setChange(true);
            } else {
                Log.e("111111", name + "flase");
                itemsBean.setChange(false);
            }

        }

        // When no sku matched exactly, null is sent so the listener can drop any sku it was
        // showing.
        if (!hasSku && skuListener != null) {
            skuListener.onSkuSelected(null);
        }
        // Rebinding all rows repaints the tags with the new flags.
        notifyDataSetChanged();
    }

    public void setOnSkuSelectedListener(SkuSelectedListener listener) {
        this.skuListener = listener;
        // Runs the lookup at once, so the new listener hears the initial selection. The data and
        // the skus must already be in place.
        updateSelection();
    }

    public interface SkuSelectedListener {
        void onSkuSelected(GoodsInfoEntity.SkusBean skusBean);
    }
}
