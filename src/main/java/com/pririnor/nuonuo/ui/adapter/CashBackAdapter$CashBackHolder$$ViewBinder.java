/*
 * Assigns the avatar, nickname, time and money views of a CashBackAdapter.CashBackHolder from
 * source by id, with the avatar cast to CircleImageView. It returns an unbinder that nulls those
 * four fields.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class CashBackAdapter$CashBackHolder$$ViewBinder<T extends CashBackAdapter.CashBackHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Every id must be present in source and each view must be of its field's declared type, or
    // binding fails before the unbinder is returned.
    View view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CashBackAdapter.CashBackHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is allowed once. After it, target is null and another call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigns.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textTime = null;
      target.textMoney = null;
    }
  }
}
