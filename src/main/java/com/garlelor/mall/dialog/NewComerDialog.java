/*
 * Shows a fading, dimmed popup that offers a new-user coupon, styled according to the coupon type
 * of the entity given through setEntity. setEntity must be called before show, since
 * setUiBeforShow reads entity straight away. Tapping the coupon text passes the coupon id to an
 * OnCouponClickListener without closing the popup. The delete icon or a touch outside closes it.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.NewComerEntity;

public class NewComerDialog extends BaseDialog<NewComerDialog> {


    private TextView couponText, discountText, noneText;
    private ImageView icon;
    private NewComerEntity entity;
    private OnCouponClickListener listener;

    public NewComerDialog(Context context) {
        super(context);
        showAnim(new com.flyco.animation.FadeEnter.FadeEnter());
        dismissAnim(new com.flyco.animation.FadeExit.FadeExit());
        setCanceledOnTouchOutside(true);
        dimEnabled(true);
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_dialog_change_address, null);
        couponText = inflate.findViewById(R.id.tv_dialog_newcomer);
        ImageView delete = inflate.findViewById(R.id.iv_dialog_newcomer_delete);
        discountText = inflate.findViewById(R.id.tv_dialog_newcomer_disouct);
        icon = inflate.findViewById(R.id.iv_dialog_newcomer_disouct);
        noneText = inflate.findViewById(R.id.iv_dialog_newcomer_nothing);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // Type 1 shows the discount amount and makes noneText visible. Type 2 shows the rate
        // scaled by ten, so a rate of 0.8 appears as eight, and hides noneText. Any other type
        // leaves the icon and texts as the layout or a previous show left them.
        if (entity.getCoupon_type() == 1) {
            icon.setImageResource(R.mipmap.ic_dialog_newcomer_money);
            discountText.setText("" + entity.getDiscount());
            noneText.setVisibility(View.VISIBLE);
        } else if (entity.getCoupon_type() == 2) {
            icon.setImageResource(R.mipmap.ic_dialog_newcomer_discount);
            discountText.setText("" + entity.getRate() * 10);
            noneText.setVisibility(View.GONE);
        }
        // The click handler is replaced on each show and reads entity at click time, so a later
        // setEntity changes the id that is sent.
        couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponClick(entity.getCoupon_id());
                }
            }
        });
    }

    public void setEntity(NewComerEntity entity) {
        this.entity = entity;
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {
        void onCouponClick(int couponId);
    }
}
