/*
 * Checks ZjRecordActivity's list of lottery wins. Signed in as user 1, each win shows its prize
 * followed by its time, and the later win comes first. When nobody is signed in, the request fails
 * and the retry layout appears.
 */
package com.garlelor.mall.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Lottery records (ZjRecordActivity, started as the manifest registers it): the signed-in user's wins. */
public class ZjRecordTest extends MallTest {

    private static ZjRecordActivity open() {
        ZjRecordActivity records = Robolectric.buildActivity(ZjRecordActivity.class).setup().get();
        Await.requests();
        return records;
    }

    @Test
    public void theUsersWinsAreListedNewestFirst() {
        signIn("13800000001");
        // Prize, time, prize, time: the later win comes first.
        assertEquals(Arrays.asList("50 积分", "2024-05-06 12:00:00", "10 元无门槛券", "2024-05-02 20:15:00"),
                texts(open().findViewById(R.id.recyclerView)));
    }

    @Test
    public void signedOutTheRecordsDoNotLoad() {
        // Without signIn, the list does not load and the failure layout shows.
        assertTrue(texts(open().findViewById(R.id.load_data_layout)).contains("加载失败，点击重试"));
    }
}
