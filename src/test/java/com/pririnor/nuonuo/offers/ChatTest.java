/*
 * Tests of ChatActivity over the Hyphenate chat client. Texts, photos and recordings are sent from
 * the screen. Replies are simulated by logging the client in as the peer, sending to the current
 * user, and logging back in. Setup logs a user in and reads its id, which is the address the peer
 * sends to. The helpers idle the looper and then read the adapter's newest message or the texts of
 * its rendered row.
 */
package com.pririnor.nuonuo.offers;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.VoiceRecordView;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.ChatActivity;
import com.pririnor.nuonuo.ui.adapter.ChatAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.pririnor.nuonuo.TestNuoApplication.chatLogin;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The logged-in user's id. reply addresses messages to it, and the service side looks up its
     * conversation under it.
     */
    private String me;
    private ChatActivity chat;

    @Before
    public void setUp() {
        logIn("13800000003");
        // Read after logIn so that it holds the account just logged in.
        me = PreferencesUtil.getInstance().getUserId();
    }

    @Test
    public void customerServiceGetsTextPictureAndVoiceAndItsReplyArrives() throws IOException, InterruptedException {
        // as the service button of an offer or a doctor opens it
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "kefu")).setup().get();
        assertEquals("医美顾问", ((TextView) chat.findViewById(R.id.textTitle)).getText().toString());

        type(chat, R.id.editChatInput, "你好，想咨询双眼皮");
        chat.findViewById(R.id.btnChatSend).performClick();
        assertTrue(lastRow().contains("你好，想咨询双眼皮"));

        chat.findViewById(R.id.btnChatPhoto).performClick();
        assertNull(shadowOf(chat).getLastRequestedPermission()); // a photo needs no microphone
        // Sheet entry 0 must start an ACTION_PICK intent, and after the pick the newest message
        // must be an image.
        chooseInSheet(0);
        assertEquals(Intent.ACTION_PICK, pickPhoto(chat).getAction());
        assertEquals(EMMessage.Type.IMAGE, last().getType());

        // hold the talk button for a second: a voice message of its length in seconds
        chat.findViewById(R.id.btnChatVoice).performClick();
        // Switching to voice must request RECORD_AUDIO.
        assertTrue(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        View talk = chat.findViewById(R.id.btnChatTalk);
        touch(talk, MotionEvent.ACTION_DOWN);
        // Bytes written to the view's voice file during the hold give the recording content. The
        // no-permission test skips this write and gets a toast instead of a message.
        Files.write(new File(((VoiceRecordView) chat.findViewById(R.id.customVoiceView)).getVoiceFilePath()).toPath(), new byte[]{1, 2, 3});
        Thread.sleep(1100); // the main looper waits too, so no queued work lengthens the hold
        touch(talk, MotionEvent.ACTION_UP);
        // The length is in whole seconds, so a 1.1 s hold gives at least 1.
        int seconds = ((EMVoiceMessageBody) last().getBody()).getLength();
        assertTrue(seconds >= 1); // a slow machine may hold it past 2 s
        // The row shows the length followed by a double quote, e.g. 1" for one second.
        assertTrue(lastRow().contains(seconds + "\""));
        // Logged in as the service account, the test checks on the receiving side that the
        // conversation with me ends in the voice message.
        chatLogin("kefu");
        assertEquals(EMMessage.Type.VOICE, EMClient.getInstance().chatManager().getConversation(me, null, false)
                .getLastMessage().getType()); // the service received it from me

        reply("kefu", "您好，请问想了解哪位医生？");
        assertTrue(lastRow().contains("您好，请问想了解哪位医生？"));
        // RECEIVE direction shows the row came from the peer rather than from my own send.
        assertEquals(EMMessage.Direct.RECEIVE, last().direct());
    }

    @Test
    public void anotherUserChatsBothWaysAndItsNameAndAvatarAreKept() {
        // nanoTime gives a fresh peer id, so no earlier conversation with it exists.
        String peer = "peer" + System.nanoTime();
        // The peer logs in once and then me, so both accounts have been on the client before the
        // chat opens.
        chatLogin(peer);
        chatLogin(me);
        // as a user's page opens it
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", peer)
                .putExtra("avatar", "a.png").putExtra("nick", "小美")).setup().get();
        // The ext field joins avatar and nick with a dollar sign, taken here from the intent
        // extras.
        assertEquals("a.png$小美", EMClient.getInstance().chatManager().getConversation(peer, null, false).getExtField());
        type(chat, R.id.editChatInput, "术后多久消肿？");
        chat.findViewById(R.id.btnChatSend).performClick();
        assertTrue(lastRow().contains("术后多久消肿？"));

        reply(peer, "一周左右");
        assertTrue(lastRow().contains("一周左右"));
        // Two items: my text and the reply.
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.listChat)).getAdapter().getItemCount());
        // the reply carried no name or avatar
        assertEquals("empty_avatar$empty_nick", EMClient.getInstance().chatManager().getConversation(peer, null, false).getExtField());
    }

    /** A hold that recorded nothing, as without the microphone permission, sends no voice. */
    @Test
    public void aHoldThatRecordedNothingSaysThereIsNoPermission() throws InterruptedException {
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "kefu")).setup().get();
        chat.findViewById(R.id.btnChatVoice).performClick();
        // The count before the hold lets the later check prove that no message was added.
        int shown = ((RecyclerView) chat.findViewById(R.id.listChat)).getAdapter().getItemCount();
        View talk = chat.findViewById(R.id.btnChatTalk);
        touch(talk, MotionEvent.ACTION_DOWN);
        // The same 1.1 s hold as in the recording test, but nothing is written to the voice file.
        Thread.sleep(1100);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals("没有录音权限", toast());
        assertEquals(shown, ((RecyclerView) chat.findViewById(R.id.listChat)).getAdapter().getItemCount());
    }

    /** The peer sends a text to me while my chat is open. */
    private void reply(String peer, String text) {
        // Logging in as the peer makes the send come from it. Logging back in as me lets the open
        // chat receive it.
        chatLogin(peer);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, me));
        chatLogin(me);
    }

    private EMMessage last() {
        // Lets 200 ms of queued work run, so that sends and arrivals reach the adapter before its
        // last item is read.
        idle(200);
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.listChat)).getAdapter();
        return adapter.getItem(adapter.getItemCount() - 1);
    }

    /** The texts of the last row of the list: its time and its text or voice length. */
    private List<String> lastRow() {
        // Called for its idle, so the adapter is current before the row is looked up.
        last();
        RecyclerView list = chat.findViewById(R.id.listChat);
        // The screen's texts are read before the position lookup, just as tap and dragUp read them
        // before touching views.
        texts(chat);
        return texts(chat, list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1));
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at point 10,10. The assert fails if the
        // view does not consume the event.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0)));
    }
}
