/*
 * Shows a QR-code scanning screen and returns the decoded text to the caller as the activity
 * result. The camera scan runs in a CaptureFragment placed in fl_my_container. The title bar's
 * right text opens a single-image picker, so a code can also be read from a gallery picture. Every
 * camera outcome and every successful album decode calls setResult with RESULT_OK and a bundle
 * holding result_type and result_string, then finishes.
 */
package com.garlelor.mall.ui.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.caltezo.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.PictureHelper;

import java.util.List;

public class SysActivity extends BaseActivity {
    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("二维码扫描");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("相册二维码");
        CaptureFragment fragment = new CaptureFragment();
        // The callback is set before the transaction commits, so the fragment already has
        // resultListener when it starts decoding.
        fragment.setAnalyzeCallback(resultListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        //相册选取二维码
        PictureHelper.openSinglePicker(SysActivity.this, false);
    }

    /**
     * Camera outcome. result_type 1 carries the decoded text, and 2 means decoding failed, with an
     * empty string. Both use RESULT_OK, so a caller must check result_type, not the result code.
     */
    CodeUtils.AnalyzeCallback resultListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            SysActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            SysActivity.this.finish();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 188 with RESULT_OK. A cancelled pick, or a null or empty selection,
        // returns without setting a result and leaves the scanner running.
        if(requestCode == 188){// 打开相册
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList == null || selectList.size()<1){
                    return;
                }
                try {
                            // Only the first selected image is decoded. Success reports
                            // result_type 1 just as a camera scan does. Failure only shows a toast
                            // and keeps the screen open; it does not return type 2.
                            CodeUtils.analyzeBitmap(selectList.get(0).getPath(), new CodeUtils.AnalyzeCallback() {
                                @Override
                                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("result_type", 1);
                                    bundle.putString("result_string", result);
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    SysActivity.this.finish();
                                }

                                @Override
                                public void onAnalyzeFailed() {
                                    Toast.makeText(SysActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                                }
                            });

                            } catch (Exception e) {
                            // An exception from reading or decoding the image is only logged. No
                            // result is set and the activity stays open.
                            e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys;
    }

}
