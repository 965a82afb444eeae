/*
 * Binds the five view fields of a RecommendActivity to views found by resource id in the given
 * source, and returns an unbinder that nulls them again. bind fetches each required view, casts it
 * to the field's type and stores it on the target. createUnbinder is the hook that supplies the
 * unbinder. After the first unbind, the unbinder drops its target, so any further call throws.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class RecommendActivity$$ViewBinder<T extends com.pririnor.nuonuo.ui.activity.RecommendActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listRecommend, "field 'listRecommend'");
    target.listRecommend = finder.castView(view, R.id.listRecommend, "field 'listRecommend'");
    view = finder.findRequiredView(source, R.id.imgAgentType, "field 'imgAgentType'");
    target.imgAgentType = finder.castView(view, R.id.imgAgentType, "field 'imgAgentType'");
    view = finder.findRequiredView(source, R.id.textRecommendCode, "field 'textRecommendCode'");
    target.textRecommendCode = finder.castView(view, R.id.textRecommendCode, "field 'textRecommendCode'");
    // The field holds the ViewStub itself; the activity inflates it later, only when it needs the
    // empty view.
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.activity.RecommendActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null only after an earlier unbind, which is the case this check rejects.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * These are the same five fields assigned in bind, so every bound view is released here.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.listRecommend = null;
      target.imgAgentType = null;
      target.textRecommendCode = null;
      target.stubEmpty = null;
    }
  }
}
