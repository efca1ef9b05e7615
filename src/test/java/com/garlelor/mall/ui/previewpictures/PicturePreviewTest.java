/*
 * Follows a goods comment's pictures from the comment list into the gallery, then into the large
 * view, where saving writes a file under AppConstants.IMAGE_DIR. The @Before hook marks external
 * storage as mounted for every test, and the second test overrides that to unmounted. saved()
 * lists the image directory, and each test compares its count before and after the tap, so files
 * left by earlier runs do not affect the result.
 */
package com.garlelor.mall.ui.previewpictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.AppConstants;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.CommentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mallserver.MallServer;

/** Picture preview: a goods comment's pictures in ImageGalleryActivity, one in LargeImageActivity, saved to AppConstants.IMAGE_DIR. */
public class PicturePreviewTest extends MallTest {

    /**
     * A second picture URL on the test server, added to comment 1 so its gallery has two pages,
     * and opened directly in the unmounted-storage test.
     */
    private static final String SECOND = MallServer.baseUrl() + "/img/comment-1b.png";

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Takes the next intent started from from, asserts that it targets type and builds that
     * activity with the intent.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String[] saved() {
        // File.list returns null when the directory does not exist yet, which counts as zero saved
        // files.
        String[] names = new File(AppConstants.IMAGE_DIR).list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void aCommentsPicturesPageAndOneIsSavedFromItsLargeView() {
        // the first comment of goods 1 gets a second picture
        MallServer.store().find("comments", "id", 1).getAsJsonArray("images").add(SECOND);
        Application app = RuntimeEnvironment.getApplication();
        CommentListActivity.start(app, 1);
        Activity comments = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Await.requests();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Keeps the last laid-out row whose picture layout is visible; if no row shows pictures,
        // pictures stays null and the click below throws.
        ViewGroup pictures = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.picturelayout);
            if (row.getVisibility() == View.VISIBLE) {
                pictures = (ViewGroup) row;
            }
        }
        pictures.getChildAt(0).performClick();

        Activity gallery = next(comments, ImageGalleryActivity.class);
        TextView index = gallery.findViewById(R.id.tv_image_gallery_index);
        // The index reads current position over picture count, so two pictures start at 1/2 and
        // moving to item 1 shows 2/2.
        assertEquals("1/2", index.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.vp_image_gallery);
        pager.setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
        pager.getChildAt(1).performClick();

        Activity large = next(gallery, LargeImageActivity.class);
        View save = large.findViewById(R.id.iv_save);
        // Waits until the save button becomes visible before tapping it.
        Await.until(() -> save.getVisibility() == View.VISIBLE);
        int before = saved().length;
        save.performClick();
        // Saving completes asynchronously, so the test waits for the success toast before counting
        // the files again.
        Await.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, saved().length);
    }

    @Test
    public void withoutStorageNothingIsSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        LargeImageActivity.start(RuntimeEnvironment.getApplication(), SECOND);
        Activity large = Robolectric.buildActivity(LargeImageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        int before = saved().length;
        large.findViewById(R.id.iv_save).performClick();
        // Without mounted storage the tap only shows a toast and writes nothing, so the count
        // stays as it was.
        Await.until(() -> true);
        assertEquals("没有外部存储", ShadowToast.getTextOfLatestToast());
        assertEquals(before, saved().length);
    }
}
