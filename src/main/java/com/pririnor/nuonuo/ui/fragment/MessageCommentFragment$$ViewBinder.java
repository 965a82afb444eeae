/*
 * Looks up listMessageComment and stubEmpty by id in the given source, casts each to its field
 * type and stores it in a MessageCommentFragment; the returned Unbinder sets both back to null.
 * InnerUnbinder holds the fragment only until the first unbind and rejects any later call.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class MessageCommentFragment$$ViewBinder<T extends MessageCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listMessageComment, "field 'listMessageComment'");
    target.listMessageComment = finder.castView(view, R.id.listMessageComment, "field 'listMessageComment'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an InnerUnbinder that overrides unbind(T) to clear
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.listMessageComment = null;
      target.stubEmpty = null;
    }
  }
}
