/*
 * Binds CommentActivity's toolbar, comment input and header container by id through a ButterKnife
 * Finder, failing when any of the ids is missing. It returns an unbinder that nulls those three
 * fields. The unbinder keeps the target only until its one unbind call; a second call throws
 * because the target is already cleared.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.FlowLayout;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.editComment, "field 'editComment'");
    view = finder.findRequiredView(source, R.id.linCommentHeader, "field 'linCommentHeader'");
    target.linCommentHeader = finder.castView(view, R.id.linCommentHeader, "field 'linCommentHeader'");
    return unbinder;
  }

  /**
   * Overridable hook that builds the unbinder bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.editComment = null;
      target.linCommentHeader = null;
    }
  }
}
