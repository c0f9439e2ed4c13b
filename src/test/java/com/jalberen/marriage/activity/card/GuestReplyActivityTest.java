/*
 * One Robolectric test of guest replies: it posts a reply to the server as the invitation web page
 * would, then opens the reply screen from the card list and checks the three tab counts, the new
 * reply's row text and the pending tab. It then deletes the new reply through the confirm dialog
 * and waits until both the tab label and the list shrink. The helpers replies and waitForText read
 * a tab's list and poll a label until it shows the expected text.
 */
package com.jalberen.marriage.activity.card;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.card.GuestReplyAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * 宾客回复: 赴宴 / 待定 / 有事 三类及其数量, 删除一条
 */
@RunWith(RobolectricTestRunner.class)
public class GuestReplyActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    static RecyclerView replies(GuestReplyActivity activity, int tab) {
        // Tab index follows fragmentList order: 0 is the 赴宴 tab, 1 the 待定 tab.
        Fragment fragment = activity.fragmentList.get(tab);
        return (RecyclerView) fragment.getView().findViewById(R.id.rl_collect_goods);
    }

    static void waitForText(final TextView view, final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by AppRun.waitFor, so labels filled in after a network reply are still
                // caught.
                return text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void showsRepliesByStateAndDeletesOne() throws Exception {
        CardListActivity list = CardRun.openCardList();
        //宾客在请帖网页 (后台的) 上回复赴宴; 网页的回复要有姓名和状态, 请帖要存在
        JsonObject reply = new JsonObject();
        reply.addProperty("coverId", CardRun.invitation("翻页请帖").getAsJsonObject("invitationCover").get("invitationId").getAsInt());
        reply.addProperty("replyState", 1);
        // A reply with a cover id and state but no name is refused, and refusal returns the
        // server's message.
        assertEquals("请填写姓名和是否赴宴", CardRun.refusal("invitationRely/add", reply));
        reply.addProperty("name", "赵六");
        reply.addProperty("personCount", 3);
        reply.addProperty("replyContent", "准时到");
        // With a name, person count and content added, the same reply is accepted.
        CardRun.post("invitationRely/add", reply);
        // Reusing the object with an unknown cover id shows the server checks that the invitation
        // exists.
        reply.addProperty("coverId", 9999);
        assertEquals("请帖不存在", CardRun.refusal("invitationRely/add", reply));

        //「宾客回复」: 三类的数量, 赴宴的新回复在前
        CardRun.click(list, R.id.tv_card_reply);
        GuestReplyActivity guests = (GuestReplyActivity) AppRun.start(CardRun.next(list));
        RadioButton arrive = (RadioButton) guests.findViewById(R.id.radioButton1);
        // The 赴宴 count is the new reply plus the one already on the server, which is left after
        // the delete.
        waitForText(arrive, "赴宴(2)");
        assertEquals("待定(1)", ((TextView) guests.findViewById(R.id.radioButton2)).getText().toString());
        assertEquals("有事(1)", ((TextView) guests.findViewById(R.id.radioButton3)).getText().toString());
        final RecyclerView arriving = replies(guests, 0);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tab label and the list fill separately, so the list is waited for on its own
                // before layout.
                return ((GuestReplyAdapter) arriving.getAdapter()).getData().size() == 2;
            }
        });
        // Layout is needed so the first row's view holder exists.
        CardRun.layout(arriving);
        TextView name = (TextView) arriving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guest_name);
        TextView count = (TextView) arriving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item_person_count);
        TextView from = (TextView) arriving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item_invitation);
        // The row shows the guest's name, the person count in a sentence, and the invitation the
        // reply came from.
        assertEquals("赵六|共 3 人赴宴|来自请帖： 翻页请帖", name.getText() + "|" + count.getText() + "|" + from.getText());

        //待定的一栏
        CardRun.click(guests, R.id.radioButton2);
        assertEquals("李大嘴", ((GuestReplyAdapter) replies(guests, 1).getAdapter()).getItem(0).getName());

        //删除赴宴的新回复: 「是否删除」→ 确定, 列表和数量随之更新
        CardRun.click(guests, R.id.radioButton1);
        // arriving still refers to the 赴宴 tab's list after switching tabs back, so position 0 is
        // the new reply.
        AppRun.tap(arriving, 0, R.id.iv_delete_reply);
        CardRun.tapDialog(R.id.tv_commonlib_dialog_positive);
        waitForText(arrive, "赴宴(1)");
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GuestReplyAdapter) arriving.getAdapter()).getData().size() == 1;
            }
        });
        // After the delete only the older reply remains.
        assertEquals("王小明", ((GuestReplyAdapter) arriving.getAdapter()).getItem(0).getName());
    }
}
