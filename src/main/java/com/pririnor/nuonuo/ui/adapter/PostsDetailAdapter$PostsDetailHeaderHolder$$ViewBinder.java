/*
 * Looks up every view the header holder uses by its id in the given source, casts each one to the
 * type of its holder field, and returns an unbinder that nulls those same fields.
 * ButterKnife.bind, called in the header holder's constructor, reaches this binder. So every field
 * is set before any click listener in that constructor is attached. The unbinder keeps the target
 * until its one permitted unbind call.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class PostsDetailAdapter$PostsDetailHeaderHolder$$ViewBinder<T extends PostsDetailAdapter.PostsDetailHeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first and returned unchanged, because bind only fills fields and the unbinder needs
    // nothing except the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. If the layout lacks one of these ids, bind fails and reports the
    // quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.relInfo, "field 'relInfo'");
    // relInfo is declared as a plain View, so it is assigned without castView, unlike every other
    // field here.
    target.relInfo = view;
    view = finder.findRequiredView(source, R.id.btnChat, "field 'btnChat'");
    // castView converts the view to the field's declared type, such as Button here and
    // CircleImageView for imgAvatar. It fails with the description if the view in the layout has
    // another class.
    target.btnChat = finder.castView(view, R.id.btnChat, "field 'btnChat'");
    view = finder.findRequiredView(source, R.id.btnAppoint, "field 'btnAppoint'");
    target.btnAppoint = finder.castView(view, R.id.btnAppoint, "field 'btnAppoint'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textFans, "field 'textFans'");
    target.textFans = finder.castView(view, R.id.textFans, "field 'textFans'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    view = finder.findRequiredView(source, R.id.textPrice, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.textPrice, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.textCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.textCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    // All six before and after image slots are bound whatever the number of pictures. The
    // adapter's createHeader decides which of them are shown.
    view = finder.findRequiredView(source, R.id.imgBeforeA, "field 'imgBeforeA'");
    target.imgBeforeA = finder.castView(view, R.id.imgBeforeA, "field 'imgBeforeA'");
    view = finder.findRequiredView(source, R.id.imgBeforeB, "field 'imgBeforeB'");
    target.imgBeforeB = finder.castView(view, R.id.imgBeforeB, "field 'imgBeforeB'");
    view = finder.findRequiredView(source, R.id.imgBeforeC, "field 'imgBeforeC'");
    target.imgBeforeC = finder.castView(view, R.id.imgBeforeC, "field 'imgBeforeC'");
    view = finder.findRequiredView(source, R.id.imgAfterA, "field 'imgAfterA'");
    target.imgAfterA = finder.castView(view, R.id.imgAfterA, "field 'imgAfterA'");
    view = finder.findRequiredView(source, R.id.imgAfterB, "field 'imgAfterB'");
    target.imgAfterB = finder.castView(view, R.id.imgAfterB, "field 'imgAfterB'");
    view = finder.findRequiredView(source, R.id.imgAfterC, "field 'imgAfterC'");
    target.imgAfterC = finder.castView(view, R.id.imgAfterC, "field 'imgAfterC'");
    view = finder.findRequiredView(source, R.id.textDate, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.textDate, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.textCommentCount, "field 'textCommentCount'");
    target.textCommentCount = finder.castView(view, R.id.textCommentCount, "field 'textCommentCount'");
    view = finder.findRequiredView(source, R.id.textViewCount, "field 'textViewCount'");
    target.textViewCount = finder.castView(view, R.id.textViewCount, "field 'textViewCount'");
    view = finder.findRequiredView(source, R.id.textBefore, "field 'textBefore'");
    target.textBefore = finder.castView(view, R.id.textBefore, "field 'textBefore'");
    view = finder.findRequiredView(source, R.id.textAfter, "field 'textAfter'");
    target.textAfter = finder.castView(view, R.id.textAfter, "field 'textAfter'");
    return unbinder;
  }

  /**
   * A hook for subclasses that need extra unbinding work; the default only wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PostsDetailAdapter.PostsDetailHeaderHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call nulls target, so a second call throws
      // instead of touching a holder that is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the 22 fields set in bind, in the same order. Any field added to bind also needs a
     * line here, or the holder keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.relInfo = null;
      target.btnChat = null;
      target.btnAppoint = null;
      target.imgAvatar = null;
      target.textNickname = null;
      target.textFans = null;
      target.textHospital = null;
      target.textPrice = null;
      target.textCity = null;
      target.textTime = null;
      target.textContent = null;
      target.imgBeforeA = null;
      target.imgBeforeB = null;
      target.imgBeforeC = null;
      target.imgAfterA = null;
      target.imgAfterB = null;
      target.imgAfterC = null;
      target.textDate = null;
      target.textCommentCount = null;
      target.textViewCount = null;
      target.textBefore = null;
      target.textAfter = null;
    }
  }
}
