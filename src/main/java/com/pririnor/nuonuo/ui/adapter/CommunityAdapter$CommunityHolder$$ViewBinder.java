/*
 * Fills each view field of a CommunityHolder from its row view and returns an Unbinder that later
 * clears those same fields. bind looks up twelve views by resource id through the ButterKnife
 * Finder, casts each one to its field's type, and hands back an InnerUnbinder that holds the
 * target. That unbinder can run once: it nulls the fields and then drops its reference to the
 * holder.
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

public class CommunityAdapter$CommunityHolder$$ViewBinder<T extends com.pririnor.nuonuo.ui.adapter.CommunityAdapter.CommunityHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder subtype with extra clearing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails if the row layout lacks this id, and the quoted description names
    // the field in that failure; the same pattern repeats for every field below.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    // castView converts the found View to the field's declared type, for example CircleImageView
    // here.
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.textCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.imgBefore, "field 'imgBefore'");
    target.imgBefore = finder.castView(view, R.id.imgBefore, "field 'imgBefore'");
    view = finder.findRequiredView(source, R.id.imgAfter, "field 'imgAfter'");
    target.imgAfter = finder.castView(view, R.id.imgAfter, "field 'imgAfter'");
    view = finder.findRequiredView(source, R.id.textDate, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.textDate, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.textComment, "field 'textComment'");
    target.textComment = finder.castView(view, R.id.textComment, "field 'textComment'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.imgLabelAuth, "field 'imgLabelAuth'");
    target.imgLabelAuth = finder.castView(view, R.id.imgLabelAuth, "field 'imgLabelAuth'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default keeps only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.adapter.CommunityAdapter.CommunityHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of silently clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Set to null only after the fields are cleared, so the unbinder no longer keeps the holder
      // reachable.
      target = null;
    }

    /**
     * Clears exactly the twelve fields that bind assigned; overriding it lets a subclass clear
     * more.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textCity = null;
      target.textTime = null;
      target.textContent = null;
      target.imgBefore = null;
      target.imgAfter = null;
      target.textDate = null;
      target.textComment = null;
      target.textView = null;
      target.textType = null;
      target.imgLabelAuth = null;
    }
  }
}
