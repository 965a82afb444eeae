package com.pririnor.nuonuo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.MessageChatAdapter;
import com.pririnor.nuonuo.ui.fragment.MessageCommentFragment;
import com.pririnor.nuonuo.ui.fragment.MessageNotifyFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's messages in three tabs: comment pushes, notification pushes and chat conversations.
 * Conversations without a message are left out, newest first.
 */
public class MessageActivity extends BaseActivity implements MessageCommentFragment.OnCommentMessageInteractionListener,
        MessageNotifyFragment.OnNotifyMessageInteractionListener {

    private final List<EMConversation> conversations = new ArrayList<>();
    private MessageChatAdapter adapter;
    private View[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        RecyclerView listChat = findViewById(R.id.listChat);
        listChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listChat.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new MessageChatAdapter(this, conversations);
        listChat.setAdapter(adapter);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameComment, MessageCommentFragment.newInstance("name", "comment"))
                    .add(R.id.frameNotify, MessageNotifyFragment.newInstance("name", "notify"))
                    .commit();
        }

        pages = new View[]{findViewById(R.id.frameComment), findViewById(R.id.frameNotify), listChat};
        TabLayout tabMessage = findViewById(R.id.tabMessage);
        tabMessage.addTab(tabMessage.newTab().setText(R.string.comment));
        tabMessage.addTab(tabMessage.newTab().setText(R.string.community_notify));
        tabMessage.addTab(tabMessage.newTab().setText(R.string.chat));
        tabMessage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < pages.length; i++) {
                    pages[i].setVisibility(i == tab.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, e.g. from a chat, so new messages and read states show.
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, (lhs, rhs) ->
                Long.compare(rhs.getLastMessage().getMsgTime(), lhs.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentMessageInteraction(Uri uri) {

    }

    @Override
    public void onNotifyMessageInteraction(Uri uri) {

    }
}
