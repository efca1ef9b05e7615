/*
 * Shows wallet totals fetched from the server each time the screen resumes, and sends taps on its
 * rows and two buttons to other wallet screens. The fetch stores the withdrawable amount in
 * withdrawMoney and the fee in the static paymentFee. The withdraw button copies withdrawMoney
 * into the static ToWalletActivity.withdrawableAmount before starting that screen, so the amount
 * it gets is whatever the last successful fetch returned, or null if none has succeeded.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.entity.MyWalletEntity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

	@BindView(R.id.my_wallet_all)
	LinearLayout myWalletAll;
	@BindView(R.id.my_wallet_t1)
	TextView myWalletT1;
	@BindView(R.id.my_wallet_item1)
	LinearLayout myWalletItem1;
	@BindView(R.id.my_wallet_item2)
	LinearLayout myWalletItem2;
	@BindView(R.id.my_wallet_item3)
	LinearLayout myWalletItem3;
	@BindView(R.id.my_wallet_yue)
	LinearLayout myWalletYue;
	@BindView(R.id.my_wallet_nian)
	LinearLayout myWalletNian;
	@BindView(R.id.my_wallet_t2)
	TextView myWalletT2;
	@BindView(R.id.my_wallet_t3)
	TextView myWalletT3;
	@BindView(R.id.my_wallet_t4)
	TextView myWalletT4;

	private String withdrawMoney;
	/**
	 * Static, so it keeps the last fetched fee across instances and can be read without an intent
	 * extra.
	 */
	public static double paymentFee;

	@Override
	public void initFromBundle(Bundle bundle) {
		setTitle("我的钱包");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the totals after returning from recharge or
		// withdrawal.
		loadWalletInfo();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_wallet;
	}

	/**
	 * The last two ids have no bound fields in this class; they are bound only as click targets.
	 */
	@OnClick({R.id.my_wallet_all, R.id.my_wallet_item1, R.id.my_wallet_item2, R.id.my_wallet_item3, R.id.my_wallet_yue, R.id.my_wallet_nian, R.id.my_order_info_cancel_order, R.id.my_order_info_pay_order})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.my_wallet_all:
				WalletActivity.start(context,"1");
				break;
			case R.id.my_wallet_item1:
				WalletActivity.start(context,"2");
				break;
			case R.id.my_wallet_item2:
				startActivityOf(WalletRecordActivity.class);
				break;
			case R.id.my_wallet_item3:
				// The mode is handed over through a static field set before the start call, not
				// through the intent.
				ZhListActivity.type=0;
                startActivityOf(ZhListActivity.class);
				break;
			case R.id.my_wallet_yue:
				// Tapping this row does nothing.
				break;
			case R.id.my_wallet_nian:
				WalletActivity.start(context,"3");
				break;
			case R.id.my_order_info_cancel_order:
			// The cancel-order id opens the recharge screen.
			startActivityOf(InWalletActivity.class);
				break;
			case R.id.my_order_info_pay_order:
				// Handed over through a static field set before starting the screen.
				ToWalletActivity.withdrawableAmount=withdrawMoney;
				startActivityOf(ToWalletActivity.class);
				break;
		}
	}
	/**
	 * 获取我的钱包详情
	 */
	private void loadWalletInfo() {
		HttpParams params = new HttpParams();
		HttpUtils.get(context, ApiEndpoints.UserApi.WALLET_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyWalletEntity>>() {
			@Override
			public void onData(ResponseBean<MyWalletEntity> bean) {
				// The four amounts are shown as received, each with a ¥ prefix; no formatting or
				// rounding is applied.
				MyWalletEntity data = bean.data;
				//总充值金额
				String total_recharge = data.getTotal_recharge();
				//总收益
				String total_profit = data.getTotal_profit();
				//可提金额
				withdrawMoney = data.getWithdraw_money();
				//余额
				String balance = data.getBalance();
				myWalletT1.setText("¥"+withdrawMoney);
				myWalletT2.setText("¥"+ total_profit);
				myWalletT3.setText("¥"+ total_recharge);
				myWalletT4.setText("¥"+balance);
				paymentFee= data.getPayment_fee();
			}
			@Override
			public void onError(Response<ResponseBean<MyWalletEntity>> response) {
				// On error the views keep their previous text and withdrawMoney keeps its previous
				// value.
				super.onError(response);
			}
		});
	}
}
