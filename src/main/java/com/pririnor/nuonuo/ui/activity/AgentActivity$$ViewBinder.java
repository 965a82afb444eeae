/*
 * Binds the five view fields of an AgentActivity by resource id and later clears them. bind looks
 * up each view in the source with findRequiredView, casts it to the field's type with castView,
 * and assigns it straight to the target's package-visible field. It then returns an InnerUnbinder
 * holding the target. Unbinding nulls the same five fields and drops the target, so the binder and
 * the activity's @BindView fields must list the same ids.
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

public class AgentActivity$$ViewBinder<T extends com.pririnor.nuonuo.ui.activity.AgentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is a protected hook, so a subclass
    // can return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.listAgent, "field 'listAgent'");
    target.listAgent = finder.castView(view, R.id.listAgent, "field 'listAgent'");
    view = finder.findRequiredView(source, R.id.imgAgentType, "field 'imgAgentType'");
    target.imgAgentType = finder.castView(view, R.id.imgAgentType, "field 'imgAgentType'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.activity.AgentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields assigned in bind, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textTitle = null;
      target.listAgent = null;
      target.imgAgentType = null;
      target.stubEmpty = null;
    }
  }
}
