/*
 * Hosts the account add and edit screen. It reads an optional record from the intent and fills a
 * ViewPager with account forms. When isEditMode is false, two tabs show AddZhFragment and
 * AddZh1Fragment, and both get the record. When it is true, one page is picked by the record's
 * type, or by ZhListActivity.type if there is no record, and the tabs are hidden. The activity
 * finishes when event code 28 arrives, which is posted after a form saves or the record is
 * deleted.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.entity.ZhListEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class AddZhActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The record from the "data" extra, or null when adding. It is handed to every form created.
     */
    private ZhListEntity.ListBean bean;
    /**
     * Static, so its value carries over between launches. It is read once, in initFromBundle.
     */
    public static boolean isEditMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_zh;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        bean = (ZhListEntity.ListBean) getIntent().getSerializableExtra("data");
        // Registered before any page is built so event 28 from a form is received. onDestroy
        // unregisters it.
        EventBusUtil.register(this);
    setTitle("我的账户");
        if (!isEditMode){
            // FragmentPagerAdapter calls getItem only for positions it has not created yet, so
            // setBank runs on each new fragment right after construction.
            FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public Fragment getItem(int i) {
                    if (i == 0) {
                        AddZhFragment addZhFragment = new AddZhFragment();
                        addZhFragment.setBank(bean);
                        return addZhFragment;
                    } else {
                        AddZh1Fragment addZh1Fragment = new AddZh1Fragment();
                        addZh1Fragment.setBank(bean);
                        return addZh1Fragment;
                    }
                }
            };
            viewpager.setAdapter(pagerAdapter);
            tablayout.setTabMode(TabLayout.MODE_FIXED);
            tablayout.setupWithViewPager(viewpager);
            tablayout.getTabAt(0).setText("支付宝账号");
            tablayout.getTabAt(1).setText("银行账户");
        }else {
            // The delete action is offered only when there is a record to delete.
            if (bean!=null){
            //设置菜单类型
            titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
            //设置侧边文字
            titleBar.setRightTextString("删除");
            }
            FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public Fragment getItem(int i) {
                    // With no record, ZhListActivity.type picks the form: 1 gives AddZhFragment
                    // and any other value gives AddZh1Fragment.
                    if (bean==null) {
                        if (ZhListActivity.type == 1) {
                            AddZhFragment addZhFragment = new AddZhFragment();
                            addZhFragment.setBank(bean);
                            return addZhFragment;
                        } else {
                            AddZh1Fragment addZh1Fragment = new AddZh1Fragment();
                            addZh1Fragment.setBank(bean);
                            return addZh1Fragment;
                        }
                    }
                        // With a record, its own type decides the same way. For example, type 2
                        // opens AddZh1Fragment with the bank fields pre-filled.
                        if (bean.getType() == 1) {
                            AddZhFragment addZhFragment = new AddZhFragment();
                            addZhFragment.setBank(bean);
                            return addZhFragment;
                        } else {
                            AddZh1Fragment addZh1Fragment = new AddZh1Fragment();
                            addZh1Fragment.setBank(bean);
                            return addZh1Fragment;
                    }
                }
            };
            viewpager.setAdapter(pagerAdapter);
            tablayout.setTabMode(TabLayout.MODE_FIXED);
            tablayout.setupWithViewPager(viewpager);
            // setupWithViewPager creates one tab for the single page, so index 0 is the only tab
            // here.
            tablayout.getTabAt(0).setText("支付宝账号");
            tablayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The delete runs only after the user confirms in the dialog.
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setListener(new TipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteAccount();
            }
        });
        tipsDialog.showMessage("确定删除该账户？");
    }

    //删除账户
    private void deleteAccount() {
        HttpParams params=new HttpParams();
        // This is reached only through the right title action, which is set up only when a record
        // exists.
        params.put("id",bean.getId(),new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.UserApi.WALLET_DEL_BANK_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ZhListEntity>>() {
            @Override
            public void onData(ResponseBean<ZhListEntity> bean) {
                ToastUtils.showToastText(bean.msg);
                // This activity's own subscriber receives event 28 and finishes after the delete
                // succeeds.
                EventBusUtil.post(new EventMessage(28));

            }
            @Override
            public void onError(Response<ResponseBean<ZhListEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only code 28, posted after a save or delete succeeds, closes the screen, and other codes
        // are ignored.
        if (event.getCode() == 28) {
            finish();
        }
    }
}
