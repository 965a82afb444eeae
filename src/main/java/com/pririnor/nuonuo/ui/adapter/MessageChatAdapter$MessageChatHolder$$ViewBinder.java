/*
 * Binds the five views of a chat-list row holder by resource id and returns an unbinder that
 * clears them again. bind looks up each view in the source through the Finder, casts it to the
 * field's type and stores it on the target holder. createUnbinder is called before any lookup, so
 * a subclass can supply its own unbinder. The unbinder works once: it nulls every bound field,
 * drops its holder reference, and throws on a second call.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class MessageChatAdapter$MessageChatHolder$$ViewBinder<T extends MessageChatAdapter.MessageChatHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before the lookups so it holds the same target whose fields are
    // assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.imgRedDot, "field 'imgRedDot'");
    target.imgRedDot = finder.castView(view, R.id.imgRedDot, "field 'imgRedDot'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageChatAdapter.MessageChatHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; a view added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.imgRedDot = null;
      target.textNickname = null;
      target.textContent = null;
      target.textTime = null;
    }
  }
}
