/*
 * Checks member cards: the card counts shown, exchanging a full set for the prize, the prize page,
 * and the exchange record. start and click wrap Robolectric building and view clicks with a wait
 * for the server, so each assertion sees the reply. The main test runs in order: exchange, dismiss
 * the reward dialog, open the prize page, tap again with the set no longer full, then open the
 * record. The second test taps before the cards have loaded and expects nothing to be sent.
 */
package com.garlelor.mall.ui.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.dialog.RewardDialog;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mallserver.MallServer;

/** Member cards: the user's cards, a full set changed for the prize, the prize page and the change record. */
public class MemberCardTest extends MallTest {

    /**
     * Builds the screen with the given intent, often the one a previous screen started, and waits
     * for its requests.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Await.requests();
        return screen;
    }

    private static void click(View view) {
        view.performClick();
        Await.requests();
    }

    @Test
    public void aFullSetIsChangedForThePrizeAndRecorded() {
        signIn("13800000001");
        MyCardActivity cards = start(MyCardActivity.class, new Intent());
        List<String> shown = texts(cards.getWindow().getDecorView());
        // The prize name and a count of 3 must be among the shown texts; the message lists them
        // all if not.
        assertTrue(shown.toString(), shown.contains("集卡大礼包") && shown.contains("3"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.my_card_img1).getVisibility());

        // With a full set, the button exchanges it and shows a RewardDialog.
        click(cards.findViewById(R.id.my_card_button));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog && reward.isShowing());
        // one of each card is spent: those the user held once are gone
        assertEquals(View.GONE, cards.findViewById(R.id.my_card_img1).getVisibility());
        assertEquals("2", ((android.widget.TextView) cards.findViewById(R.id.my_card_t6)).getText().toString());
        // Dismissing the reward dialog is what starts the prize page.
        click(reward.findViewById(R.id.cancel_accout_cancel));
        MyCardOkActivity prize = start(MyCardOkActivity.class, shadowOf(cards).getNextStartedActivity());
        assertTrue(texts(prize.getWindow().getDecorView()).contains("集卡大礼包"));
        click(prize.findViewById(R.id.my_card_sm));
        assertEquals(CardSmActivity.class.getName(), shadowOf(prize).getNextStartedActivity().getComponent().getClassName());

        // the set is no longer full: the button sends nothing
        click(cards.findViewById(R.id.my_card_button));
        // The second tap, with the set no longer full, made no second record and opened no screen.
        assertEquals(1, MallServer.store().table("card_records").size());
        assertNull(shadowOf(cards).getNextStartedActivity());

        cards.onRightClick(); // the title bar's right text, "兑换记录"
        RecordActivity record = start(RecordActivity.class, shadowOf(cards).getNextStartedActivity());
        List<String> row = texts(((RecyclerView) record.findViewById(R.id.recyclerView)).getChildAt(0));
        assertTrue(row.toString(), row.contains("集卡大礼包"));
    }

    @Test
    public void aTapBeforeTheCardsArriveSendsNothing() {
        signIn("13800000001");
        synchronized (MallServer.store()) {
            // The tap is made while this thread holds the store's lock, so it lands before the
            // screen has its cards.
            MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
            cards.findViewById(R.id.my_card_button).performClick();
        }
        Await.requests();
        assertEquals(0, MallServer.store().table("card_records").size());
    }
}
