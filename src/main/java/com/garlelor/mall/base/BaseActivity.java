/*
 * Abstract base for the app's screens. onCreate registers the activity, fixes portrait
 * orientation, wraps the subclass layout in a shared title-bar frame, binds ButterKnife views,
 * passes saved state on and styles the status bar by screen type. Order matters: initData runs
 * before any view exists, binding happens only after getLayoutId's layout is inflated, and
 * initStatusBar needs statusBarView from initTitleBar. onDestroy releases the loading dialog, the
 * AppManager entry, the status-bar helper, OkGo requests tagged with this activity's hashCode, and
 * the view bindings.
 */
package com.garlelor.mall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltezo.util.ActivityUtils;
import com.caltezo.util.AppManager;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.LoadingDialog;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.OkGo;
import com.statusbar.core.SystemBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.garlelor.mall.R;
import com.garlelor.mall.util.StatusBarUtils;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.ui.previewpictures.ImageGalleryActivity;
import com.garlelor.mall.ui.previewpictures.LargeImageActivity;
import com.garlelor.mall.ui.sys.BeginActivity;
import com.garlelor.mall.ui.sys.SplashActivity;

/**
 * @description Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;//上下文
    protected TitleBarLayout titleBar;
    FrameLayout contentLayout;
    Unbinder unbinder;
    protected AppPreferences commonHelper;
    protected SystemBarHelper statusBar;
    protected View statusBarView;
    private LoadingDialog loadingDialog;
    protected int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        commonHelper = AppPreferences.getInstance(this);
        initWindow();
        initData();
        initTitleBar();
        unbinder = ButterKnife.bind(this);
        initFromBundle(savedInstanceState);

        initStatusBar();


    }


    /**
     * 按页面类型设置状态栏样式
     */
    private void initStatusBar() {
        // Splash and begin screens get a transparent status bar and hide the layout's status-bar
        // spacer view. This depends on initTitleBar having already set statusBarView.
        if (this instanceof SplashActivity || this instanceof BeginActivity) {
            statusBar = SystemBarHelper.with(this);
            statusBar.transparentStatusBar(true, 0f);

            statusBar
                    .darkFont(true)
                    .navigationBarEnable(false)
                    .init();

            statusBarView.setVisibility(View.GONE);

        } else if (this instanceof ImageGalleryActivity || this instanceof LargeImageActivity) {

            statusBar = SystemBarHelper.with(this);
            // Image viewer screens get a black status bar colour and keep the spacer view.
            statusBar.transparentStatusBar(false, 0.5f);
            statusBar.statusBarColor(R.color.black);
            statusBar
                    .darkFont(true)
                    .navigationBarEnable(false)
                    .init();

        } else {

            // All other screens get a transparent status bar with dark font and keep the spacer
            // view.
            statusBar = SystemBarHelper.with(this);
            statusBar.darkFont(true);
            statusBar.transparentStatusBar(true, 0f);
            statusBar.init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟 统计时长
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Calls super.setContentView so the shared frame, holding the title bar, the status-bar
        // spacer and layout_content, becomes the root. The subclass layout is then inflated into
        // layout_content.
        super.setContentView(R.layout.activity_abstract_title);
        contentLayout = (FrameLayout) findViewById(R.id.layout_content);
        contentLayout.removeAllViews();
        titleBar = (TitleBarLayout) findViewById(R.id.titlebar);

        //状态栏颜色
        statusBarView = findViewById(R.id.statebar);
        StatusBarUtils.setStatusBarView(this, statusBarView);

        View.inflate(this, getLayoutId(), contentLayout);
        // Called by hand because adding the subclass layout to contentLayout is not a
        // setContentView call.
        onContentChanged();

        // The three title-bar buttons go to goBack, onCloseClick and onRightClick. The last two do
        // nothing unless a subclass overrides them.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        titleBar.setOnCloseRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick();
            }
        });


        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });

        getTitleBar().setLeftSideTxtColor(R.color.titlebar_txt_color);
        getTitleBar().setTitleTxtColor(R.color.titlebar_txt_color);
        getTitleBar().setRightSideTxtColor(R.color.titlebar_txt_color);


    }

    protected void showToast(String msg) {
        ToastUtils.showToastText(msg);
    }

    protected void showToastRes(int msgResId) {
        ToastUtils.showToastRes(msgResId);
    }

    protected void showToastWithIcon(String msg, int icon) {
        ToastUtils.showCustomToast(this, msg, icon);
    }

    protected void showSuccessToast() {
        ToastUtils.showCustomToast(this, "成功提示", R.mipmap.ic_toast_success);
    }

    /**
     * 初始化所有View以及数据
     */
    public void initData() {
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // Registers with the shared AppManager, and onDestroy removes the entry again.
        // requestWindowFeature must come before any content is set, which is why initWindow runs
        // before initTitleBar.
        App.appManager.addActivity(this);
        //去掉标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初始化参数
     *
     * @param savedInstanceState
     */
    public abstract void initFromBundle(Bundle savedInstanceState);

    /**
     * 跳转指定的页面
     *
     * @param cls
     */
    public void startActivityOf(Class<?> cls) {
        IntentUtils.startActivity(this, cls);
    }

    /**
     * 跳转指定的页面
     *
     * @param intent
     */
    public void startActivityWith(Intent intent) {
        IntentUtils.startActivity(this, intent);
    }

    /**
     * 关闭指定的Activity
     *
     * @param cls
     */
    public void closeActivity(Context cls) {
        // The Context argument is cast to Activity, so a non-Activity context throws
        // ClassCastException.
        IntentUtils.finishActivity((Activity) cls);
    }

    /**
     * 加载布局文件
     */
    protected abstract int getLayoutId();

    public void setTitleActionType(TitleBarLayout.TitleActionType actionType) {
        // titleBar is null until initTitleBar has run, so calls made earlier, for example from
        // initData, do nothing.
        if (titleBar != null) {
            titleBar.setActionType(actionType);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null)
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void goBack() {
        ActivityUtils.prepareBack(this);
        IntentUtils.finishActivity(this);
    }

    public void setTitle(String text) {
        // A null title is ignored and the current text stays.
        if (titleBar != null && text != null) {
            titleBar.setTitleTxt(text);
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void onCloseClick() {
    }

    public void onRightClick() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and its reference dropped before the activity is torn down.
        hideLoading();
        loadingDialog = null;
        AppManager.getInstance().removeActivity(this);
        if (statusBar != null) {
            statusBar.destroy();
        }
        // Only requests whose tag equals this activity's hashCode are cancelled here.
        OkGo.getInstance().cancelTag(hashCode());
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(containerViewId, fragment);
        // Each replacement goes on the back stack, so Back restores the previous fragment.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        showLoadingDialog("加载中...", true);
    }

    public void showWaiting() {
        showLoadingDialog("请稍后...", true);
    }

    public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        // Nothing is shown while the activity is finishing. The dialog is created once and reused,
        // so the cancelable flag from the first call stays in effect and later calls only change
        // the message.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, message, cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setMessage(message);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
