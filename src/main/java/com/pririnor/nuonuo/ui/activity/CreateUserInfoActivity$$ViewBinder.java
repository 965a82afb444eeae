/*
 * Binds CreateUserInfoActivity's views and click handlers by resource id, and returns an unbinder
 * that later undoes them. bind looks up each required view in the source, casts it into the
 * matching activity field, and sends taps on the five clickable views to the single
 * target.onClick. It keeps those five views in the unbinder, which clears their listeners and the
 * activity fields and may be used only once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class CreateUserInfoActivity$$ViewBinder<T extends com.pririnor.nuonuo.ui.activity.CreateUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with the id, so a renamed id breaks at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.editNickname, "field 'editNickname'");
    target.editNickname = finder.castView(view, R.id.editNickname, "field 'editNickname'");
    view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.groupGender, "field 'groupGender'");
    target.groupGender = finder.castView(view, R.id.groupGender, "field 'groupGender'");
    view = finder.findRequiredView(source, R.id.textBirthday, "field 'textBirthday' and method 'onClick'");
    target.textBirthday = finder.castView(view, R.id.textBirthday, "field 'textBirthday'");
    // The view is kept on the unbinder so its listener can still be removed after the activity
    // field has been nulled.
    unbinder.textBirthdayView = view;
    // ButterKnife's debouncing listener drops clicks that arrive back to back, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    unbinder.imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editRecommend, "field 'editRecommend'");
    target.editRecommend = finder.castView(view, R.id.editRecommend, "field 'editRecommend'");
    // Only a click handler is bound here and there is no field, yet the view is still stored so
    // unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.btnFinishInfo, "method 'onClick'");
    unbinder.btnFinishInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSkip, "method 'onClick'");
    unbinder.btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a binder for a subclass of the activity can return its own unbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.activity.CreateUserInfoActivity> implements Unbinder {
    private T target;

    View textBirthdayView;

    View imgAvatarView;

    View btnFinishInfoView;

    View btnSkipView;

    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws; nulling target after the field reset also releases the activity
      // reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, so this works no matter
     * what the target's fields hold.
     */
    protected void unbind(final T target) {
      target.editNickname = null;
      target.textPhone = null;
      target.groupGender = null;
      textBirthdayView.setOnClickListener(null);
      target.textBirthday = null;
      imgAvatarView.setOnClickListener(null);
      target.imgAvatar = null;
      target.editRecommend = null;
      btnFinishInfoView.setOnClickListener(null);
      btnSkipView.setOnClickListener(null);
      btnBackView.setOnClickListener(null);
    }
  }
}
