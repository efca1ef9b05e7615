package com.garlelor.mall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.LoadingDialog;
import com.statusbar.core.SystemBarHelper;
import com.garlelor.mall.util.ToastUtils;

/**
 * @description Fragment基类
 * Each time the view is created the layout of getLayoutId() is inflated, bound with ButterKnife
 * and handed to initViews; the binding is released again in onDestroyView. A fragment that
 * NavFragment detaches and attaches again therefore gets a new view, a new binding and a new
 * initViews call on the same instance.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;//上下文
    protected AppPreferences helper;
    protected SystemBarHelper statusBarHelper;
    Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Default page size for paged requests; subclasses can overwrite it.
     */
    protected int pageSize = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        helper = AppPreferences.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Same style as the plain pages of BaseActivity; subclasses call init() to apply it again,
        // for example when they come back to the front.
        statusBarHelper = SystemBarHelper.with(getActivity());
        statusBarHelper.darkFont(true);
        statusBarHelper.transparentStatusBar(true, 0f);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
        // A binding may be released once only, so it is dropped after unbinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 加载布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View，视图绑定之后调用
     */
    protected abstract void initViews(View view);

    /**
     * 初始化数据，由子类在需要时自己调用
     */
    protected void initData() {
    }

    protected void showToast(String msg) {
        ToastUtils.showToastText(msg);
    }

    /**
     * 跳转指定的页面
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 跳转指定的页面，同 openActivity(cls)
     */
    public void startActivity3(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * 跳转指定的页面，并带上参数
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        IntentUtils.startActivity(context, intent);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showWaitDialog() {
        showLoadingDialog("请稍后...");
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String message) {
        FragmentActivity activity = getActivity();
        // No dialog is shown once the fragment has left its activity or the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(activity, message, true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setMessage(message);
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
