/*
 * Connects ChatActivity's toolbar, title, menu bar, voice recorder view and message list to the
 * views of a layout, and clears them again. bind finds each view by its resource id, casts it to
 * the field's type and stores it on the target, then returns an InnerUnbinder holding that target.
 * unbind nulls the same five fields once; a second call throws because the held target is already
 * null.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.ChatMenuBar;
import com.pririnor.nuonuo.custom.VoiceRecordView;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before the lookups; createUnbinder is protected, so a subclass may
    // override it to return a subclass of InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted description names the field in any error the Finder
    // reports for the lookup or the cast to ChatMenuBar, VoiceRecordView or RecyclerView.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.customChatBar, "field 'customChatBar'");
    target.customChatBar = finder.castView(view, R.id.customChatBar, "field 'customChatBar'");
    view = finder.findRequiredView(source, R.id.customVoiceView, "field 'customVoiceView'");
    target.customVoiceView = finder.castView(view, R.id.customVoiceView, "field 'customVoiceView'");
    view = finder.findRequiredView(source, R.id.listChat, "field 'listChat'");
    target.listChat = finder.castView(view, R.id.listChat, "field 'listChat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes it the bound flag, so repeated calls fail here
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the view references, including the RecyclerView, so the activity keeps no views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textTitle = null;
      target.customChatBar = null;
      target.customVoiceView = null;
      target.listChat = null;
    }
  }
}
