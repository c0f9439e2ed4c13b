/*
 * One Robolectric test of the invitation list: it checks that the list holds a "新建" entry followed
 * by one row per invitation the server returns, then opens the delete dialog twice on the same
 * row, first leaving the invitation in place and then removing it. The names helper drops item 0
 * so list contents can be compared with server names. Removal is checked on both sides: the server
 * no longer returns the invitation and the adapter no longer shows it, while its neighbour stays.
 */
package com.jalberen.marriage.activity.card;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.card.CardListAdapter;
import com.jalberen.marriage.entity.InvitationList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 请帖列表: 我的请帖, 删除一张
 */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    private static List<String> names(CardListAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Skips adapter item 0, the "新建" entry, so names holds only real invitations in list
        // order.
        for (InvitationList item : adapter.getData().subList(1, adapter.getData().size())) {
            names.add(item.getInvitationCover().getInvitationName());
        }
        return names;
    }

    @Test
    public void listsMyInvitationsAndDeletesTheTappedOne() throws Exception {
        CardListActivity list = CardRun.openCardList();
        RecyclerView rv = CardRun.recycler(list, R.id.rv_card_template);
        final CardListAdapter adapter = (CardListAdapter) rv.getAdapter();
        //第一项是「新建」, 其后是后台里我的请帖
        final int count = CardRun.invitations().size();
        // One more adapter item than server invitations, the extra being "新建".
        assertEquals(count + 1, adapter.getData().size());
        // Adding one turns an index in names into an adapter position, e.g. names index 1 becomes
        // adapter position 2.
        int target = names(adapter).indexOf("请帖乙") + 1;
        // Remembers the invitation listed just before the target so the test can prove that only
        // the target was removed.
        String before = target > 1 ? names(adapter).get(target - 2) : null;
        // Requires the target not to be the first invitation, so such a neighbour exists.
        assertTrue(target > 1 && before != null);

        //「再看看」: 什么都不删
        AppRun.tap(rv, target, R.id.iv_delete_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您是否要删除请帖？", ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        // In this dialog the positive button dismisses without deleting, which the next check
        // confirms on the server.
        CardRun.tapDialog(R.id.tv_commonlib_dialog_positive);
        assertNotNull(CardRun.invitation("请帖乙"));

        //「确定」: 后台删掉这张, 列表去掉的也正是这张
        AppRun.tap(rv, target, R.id.iv_delete_card);
        // The negative button confirms the delete.
        CardRun.tapDialog(R.id.tv_commonlib_dialog_negative);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Deletion completes asynchronously; the adapter shrinks from count + 1 to count
                // once it is done.
                return adapter.getData().size() == count;
            }
        });
        assertNull(CardRun.invitation("请帖乙"));
        assertFalse(names(adapter).contains("请帖乙"));
        assertTrue(names(adapter).contains(before));
        // The server count drops by exactly one, so no other invitation was removed.
        assertEquals(count - 1, CardRun.invitations().size());
    }
}
