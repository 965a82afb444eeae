/*
 * Binds UserPostsActivity's six views onto its fields: the toolbar, the post list, the avatar, the
 * nickname, the fans text and the follow button. It returns an InnerUnbinder that nulls those
 * fields again. No click listeners are attached here, because the activity sets its toolbar and
 * follow-button listeners itself. For that reason the unbinder holds no view references of its
 * own.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class UserPostsActivity$$ViewBinder<T extends UserPostsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing a view fails
    // during binding in onCreate rather than later through a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's declared type. A view of another type fails here, with the
    // field name in the message.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listUserPosts, "field 'listUserPosts'");
    target.listUserPosts = finder.castView(view, R.id.listUserPosts, "field 'listUserPosts'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textFans, "field 'textFans'");
    target.textFans = finder.castView(view, R.id.textFans, "field 'textFans'");
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserPostsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared. The listeners the activity set on the toolbar and follow button
     * stay attached to those views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.listUserPosts = null;
      target.imgAvatar = null;
      target.textNickname = null;
      target.textFans = null;
      target.btnFollow = null;
    }
  }
}
