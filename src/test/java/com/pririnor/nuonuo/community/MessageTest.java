/*
 * Covers push broadcasts reaching storage, the Me tab's dots and MessageActivity's tabs, and the
 * chat tab's conversation list built from the chat SDK client. `push` sends a broadcast to the
 * app's own receiver and idles the main looper, so handling is done before any assert. Each chat
 * test logs in to the chat SDK under generated ids, creates conversations, opens MessageActivity
 * and selects tab 2. Each chat test logs out at its end, so the next test starts with no chat
 * session.
 */
package com.pririnor.nuonuo.community;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.PushBean;
import com.pririnor.nuonuo.receiver.PushReceiver;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.MessageActivity;
import com.pririnor.nuonuo.ui.adapter.MessageChatAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;

import static com.pririnor.nuonuo.TestNuoApplication.chatLogin;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: pushes reach their lists and the Me tab's dots; the chat conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void aPushOfEachSubtypeIsStoredListedAndLightsItsDot() {
        TestNuoApplication.login("13800000001");
        MainActivity main = meTab();

        // An eight-character random tag keeps push ids and contents unique across runs, so queries
        // and text matches hit only this test's pushes.
        String tag = UUID.randomUUID().toString().substring(0, 8);
        // Pairs with `dots` by index: subtypes 10 to 13 light the message dot, 20 the wallet dot,
        // 30 the order dot, 31 the agent-order dot and 40 the auth dot.
        int[] subtypes = {10, 11, 12, 13, 20, 30, 31, 40};
        int[] dots = {R.id.imgMessageDot, R.id.imgMessageDot, R.id.imgMessageDot, R.id.imgMessageDot,
                R.id.imgWalletDot, R.id.imgOrderDot, R.id.imgAgentOrderDot, R.id.imgAuthDot};
        for (int i = 0; i < subtypes.length; i++) {
            View dot = main.findViewById(dots[i]);
            // Hiding the dot first proves that the push just sent is what shows it.
            dot.setVisibility(View.GONE);
            // The push id is the tag with the subtype appended, so the last push is found again as
            // tag + 40.
            push(tag + subtypes[i], subtypes[i], "评论" + tag);
            assertEquals("subtype " + subtypes[i], View.VISIBLE, dot.getVisibility());
        }
        Realm realm = RealmWrapper.realm();
        PushBean stored = realm.where(PushBean.class).equalTo("pushId", tag + 40).findFirst();
        realm.close();
        assertEquals(40, stored.getSubtype());
        // A freshly received push is stored unread.
        assertFalse(stored.isRead());

        // Opening messages clears the message dot; `started` returns the intent, which then builds
        // the activity.
        click(main, R.id.relMessage);
        assertEquals(View.GONE, main.findViewById(R.id.imgMessageDot).getVisibility());
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class,
                started(main, MessageActivity.class)).setup();
        MessageActivity messages = controller.get();
        List<String> comments = texts(messages);
        assertTrue(comments.contains("评论" + tag));
        // Tab 0 lists comment pushes only; the seeded like notice belongs on another tab.
        assertFalse(comments.contains("小美赞了您"));

        RecyclerView commentList = messages.findViewById(R.id.listMessageComment);
        View row = row(commentList, "评论" + tag);
        // An unread push shows a red dot, and tapping its row hides it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgRedDot).getVisibility());
        row.performClick();
        assertEquals(View.GONE, row(commentList, "评论" + tag).findViewById(R.id.imgRedDot).getVisibility());

        ((TabLayout) messages.findViewById(R.id.tabMessage)).getTabAt(1).select();
        List<String> notices = texts(messages);
        assertTrue(notices.contains("小美赞了您"));
        assertTrue(notices.contains("小美关注了您"));
        assertTrue(notices.contains("小美钱包返现"));
        assertFalse(notices.contains("评论" + tag));

        // Stored read flags are checked after pause and stop; pushes of subtypes 10 and 12 must
        // both be marked read.
        controller.pause().stop();
        realm = RealmWrapper.realm();
        assertTrue(realm.where(PushBean.class).equalTo("pushId", tag + 10).findFirst().isRead());
        assertTrue(realm.where(PushBean.class).equalTo("pushId", tag + 12).findFirst().isRead());
        realm.close();
    }

    @Test
    public void theChatListShowsConversationsWithMessagesAndTheirLastMessage() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        String peer = "peer" + id;
        EMClient client = EMClient.getInstance();
        chatLogin(peer);
        // Two messages sent in order, so "在吗" is the conversation's last message.
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "10002"));
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "10002"));
        logIn("13800000002");
        // The ext field holds an avatar and a nickname joined by "$"; the list shows the part
        // after it.
        client.chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true)
                .setExtField("http://127.0.0.1/a.png$小美");
        // A conversation with no messages, which the list must leave out, keeping the count at 1.
        client.chatManager().getConversation("quiet" + id, EMConversation.EMConversationType.Chat, true);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((TabLayout) messages.findViewById(R.id.tabMessage)).getTabAt(2).select();
        RecyclerView chats = messages.findViewById(R.id.listChat);
        List<String> texts = texts(messages);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertTrue(texts.contains("小美"));
        assertTrue(texts.contains("在吗"));
        assertFalse(texts.contains("你好"));
        // The peer's messages are still unread, so its row shows the red dot.
        assertEquals(View.VISIBLE, chats.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.imgRedDot).getVisibility());
        client.logout(true);
    }

    @Test
    public void aRecycledChatRowKeepsNoNameTapOrDotOfAnotherConversation() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        String peer = "peer" + id;
        EMClient client = EMClient.getInstance();
        chatLogin("me" + id);
        chatLogin(peer);
        // The only message arrives from the peer, which makes that conversation the single unread
        // one.
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好" + id, "me" + id));
        chatLogin("me" + id);
        client.chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true)
                .setExtField("http://127.0.0.1/a.png$小美");
        // read conversations whose ext field has no nickname: none set, or the markers of a bare message
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("没名字" + id, "plain" + id));
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("空标记" + id, "marked" + id));
        client.chatManager().getConversation("marked" + id, EMConversation.EMConversationType.Chat, true)
                .setExtField("empty_avatar$empty_nick");

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((TabLayout) messages.findViewById(R.id.tabMessage)).getTabAt(2).select();
        RecyclerView chats = messages.findViewById(R.id.listChat);
        for (String other : new String[]{"没名字" + id, "空标记" + id}) {
            // Resets the list so that each round starts from freshly bound rows.
            chats.getAdapter().notifyDataSetChanged();
            View unread = row(chats, "你好" + id);
            assertEquals(View.VISIBLE, unread.findViewById(R.id.imgRedDot).getVisibility());
            // Binds the unread named row to the other conversation, as recycling does; the row
            // must then show an empty name, no dot and no tap target.
            View row = rebind(chats, chats.getChildAdapterPosition(unread), chats.getChildAdapterPosition(row(chats, other)));
            assertEquals("", text(row, R.id.textNickname));
            assertEquals(View.GONE, row.findViewById(R.id.imgRedDot).getVisibility());
            row.performClick();
            assertNull(shadowOf(messages).getNextStartedActivity());
        }
        client.logout(true);
    }

    @Test
    public void aConversationWithoutMessagesShowsNoTime() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        chatLogin("quiet" + id);
        EMConversation quiet = EMClient.getInstance().chatManager()
                .getConversation("nobody" + id, EMConversation.EMConversationType.Chat, true);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView chats = messages.findViewById(R.id.listChat);
        // The screen's own list drops a conversation with no messages, so an adapter holding only
        // that one is set directly.
        chats.setAdapter(new MessageChatAdapter(messages, Collections.singletonList(quiet)));
        ((TabLayout) messages.findViewById(R.id.tabMessage)).getTabAt(2).select();
        texts(messages);
        // With no last message there is no time to show.
        assertEquals("", text(chats.getChildAt(0), R.id.textTime));
        EMClient.getInstance().logout(true);
    }

    /**
     * Builds the push JSON by concatenation, so `pushId` and `content` must hold no quotes or
     * backslashes; `atCreation` is the current time in milliseconds.
     */
    private static void push(String pushId, int subtype, String content) {
        String json = "{\"pushId\":\"" + pushId + "\",\"subtype\":" + subtype + ",\"content\":\"" + content
                + "\",\"atCreation\":" + System.currentTimeMillis()
                + ",\"userInfo\":{\"userId\":\"10002\",\"nickname\":\"小美\",\"avatar\":\"\"}}";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushReceiver.EXTRA_PUSH, json));
        // Runs the receiver before returning, so callers can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches rows on the content text view.
     */
    private static View row(RecyclerView list, String content) {
        return Community.row(list, R.id.textContent, content);
    }
}
