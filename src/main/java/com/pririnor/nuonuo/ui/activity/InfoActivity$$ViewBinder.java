/*
 * Wires InfoActivity's views and click handling. bind() finds each required view in the source by
 * id, casts it into the activity's field, and gives five clickable views debouncing listeners that
 * all call the activity's single onClick. The views carrying listeners are kept in an
 * InnerUnbinder, which bind() returns. Calling its unbind() once nulls the fields and removes
 * those listeners, and a second call throws.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first, so each click view can be recorded in it as soon as its
        // listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not found in the source, and the quoted
        // description names the field or method in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
        target.imgAvatar = finder.<CircleImageView>castView(view, R.id.imgAvatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
        target.textNickname = finder.<TextView>castView(view, R.id.textNickname, "field 'textNickname'");
        view = finder.findRequiredView(source, R.id.textGender, "field 'textGender'");
        target.textGender = finder.<TextView>castView(view, R.id.textGender, "field 'textGender'");
        view = finder.findRequiredView(source, R.id.textBirthday, "field 'textBirthday'");
        target.textBirthday = finder.<TextView>castView(view, R.id.textBirthday, "field 'textBirthday'");
        view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
        target.textPhone = finder.<TextView>castView(view, R.id.textPhone, "field 'textPhone'");
        view = finder.findRequiredView(source, R.id.textRecommendCode, "field 'textRecommendCode'");
        target.textRecommendCode = finder.<TextView>castView(view, R.id.textRecommendCode, "field 'textRecommendCode'");
        // btnRecommendCode is both a bound field and a click source, so the same view is cast into
        // the field and also kept for unbinding.
        view = finder.findRequiredView(source, R.id.btnRecommendCode, "field 'btnRecommendCode' and method 'onClick'");
        target.btnRecommendCode = finder.<Button>castView(view, R.id.btnRecommendCode, "field 'btnRecommendCode'");
        unbinder.btnRecommendCodeClickView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap does
        // not open two sheets or two edit screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relRecommend, "field 'relRecommend'");
        target.relRecommend = finder.<RelativeLayout>castView(view, R.id.relRecommend, "field 'relRecommend'");
        // These four views are click sources only, with no field, and the activity's onClick tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.btnAvatar, "method 'onClick'");
        unbinder.btnAvatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNickname, "method 'onClick'");
        unbinder.btnNicknameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnGender, "method 'onClick'");
        unbinder.btnGenderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnBirthday, "method 'onClick'");
        unbinder.btnBirthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own InnerUnbinder with extra
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and every view that received a listener, because those listeners must be
     * cleared on views the activity keeps no field for.
     */
    protected static class InnerUnbinder<T extends InfoActivity> implements Unbinder {
        private T target;

        View btnRecommendCodeClickView;
        View btnAvatarClickView;
        View btnNicknameClickView;
        View btnGenderClickView;
        View btnBirthdayClickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind fails at
            // once instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // The target is dropped only after the per-field cleanup has used it.
            target = null;
        }

        /**
         * Mirrors bind(): every field is nulled and each recorded click view loses its listener,
         * which drops the anonymous listeners' references to the activity.
         */
        protected void unbind(T target) {
            target.toolbar = null;
            target.imgAvatar = null;
            target.textNickname = null;
            target.textGender = null;
            target.textBirthday = null;
            target.textPhone = null;
            target.textRecommendCode = null;
            btnRecommendCodeClickView.setOnClickListener(null);
            target.btnRecommendCode = null;
            target.relRecommend = null;
            btnAvatarClickView.setOnClickListener(null);
            btnNicknameClickView.setOnClickListener(null);
            btnGenderClickView.setOnClickListener(null);
            btnBirthdayClickView.setOnClickListener(null);
        }
    }
}
