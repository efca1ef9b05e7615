/*
 * Opens WuLiuActivity for shipped order 3, waits for its request and reads the trace list. Child 0
 * is a header with the state and "company:number"; the later children are the traces, newest
 * first, each split into date, time and text.
 */
package com.garlelor.mall.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Logistics of a shipped order: its state, express company and number, and the traces newest first. */
@Config(qualifiers = "h2000dp")
public class WuLiuTest extends MallTest {

    @Test
    public void aShippedOrderShowsItsTraces() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WuLiuActivity.class);
        // An int extra, the same form MyOrderTest saw the order list send.
        intent.putExtra("orderid", 3);
        WuLiuActivity activity = Robolectric.buildActivity(WuLiuActivity.class, intent).setup().get();
        Await.requests();
        RecyclerView traces = activity.findViewById(R.id.recyclerView);
        List<String> header = texts(traces.getChildAt(0));
        assertTrue(header.containsAll(Arrays.asList("在途中", "顺丰速运:SF1000000003")));
        // Child 1 is the newest trace, shown as separate date, time and description texts.
        assertTrue(texts(traces.getChildAt(1)).containsAll(Arrays.asList("05/02", "18:00",
                "【杭州转运中心】已发出，下一站【杭州西湖区营业点】")));
        assertTrue(texts(traces.getChildAt(3)).contains("【生活优选店】已揽收"));
    }
}
