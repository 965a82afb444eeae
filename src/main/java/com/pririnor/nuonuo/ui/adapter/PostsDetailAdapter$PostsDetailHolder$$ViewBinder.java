/*
 * Binds the comment row holder's avatar, nickname, content and time views by id, casting each to
 * its field's type. Every lookup is required. Returns an unbinder that nulls those four fields and
 * may be used only once.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class PostsDetailAdapter$PostsDetailHolder$$ViewBinder<T extends PostsDetailAdapter.PostsDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These ids are the same ones the header binder uses, but they are resolved inside whatever
    // view this row inflated, so a comment row's views are found in the comment layout.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PostsDetailAdapter.PostsDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textContent = null;
      target.textTime = null;
    }
  }
}
