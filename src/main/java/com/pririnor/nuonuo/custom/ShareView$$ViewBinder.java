/*
 * Binds the seven buttons of a ShareView's content view to its onClick method. bind looks up each
 * required view by id, records it in an InnerUnbinder and attaches a DebouncingOnClickListener
 * that forwards the click to target.onClick. unbind later detaches those listeners, and it may be
 * called only once.
 */
package com.pririnor.nuonuo.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class ShareView$$ViewBinder<T extends ShareView> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, final T target, Object source){
        // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder
        // holding extra views.
        InnerUnbinder<T> innerUnbinder=createUnbinder(target);
        View view;
        // findRequiredView fails binding with the given description when the id is absent from
        // source, so each of these seven ids must exist in the inflated layout.
        view=finder.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        innerUnbinder.btnCancel=view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap reports only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnWechat, "method 'onClick'");
        innerUnbinder.btnWechat=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnWeibo, "method 'onClick'");
        innerUnbinder.btnWeibo=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnQQ, "method 'onClick'");
        innerUnbinder.btnQQ=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnQQZone, "method 'onClick'");
        innerUnbinder.btnQQZone=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnLink, "method 'onClick'");
        innerUnbinder.btnLink=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view=finder.findRequiredView(source, R.id.btnCircle, "method 'onClick'");
        innerUnbinder.btnCircle=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        return innerUnbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target){
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShareView> implements Unbinder {
        /**
         * Set to null after unbind, which is how a second unbind is detected.
         */
        private T target;

        View btnCancel;
        View btnWechat;
        View btnWeibo;
        View btnQQ;
        View btnQQZone;
        View btnLink;
        View btnCircle;

        protected InnerUnbinder(T target){
            this.target=target;
        }

        @Override
        public final void unbind(){
            // A second unbind throws instead of clearing the listeners again.
            if(target==null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target=null;
        }

        /**
         * Only the click listeners are cleared; the stored view references stay set.
         */
        protected void unbind(T target){
            btnCancel.setOnClickListener(null);
            btnWechat.setOnClickListener(null);
            btnWeibo.setOnClickListener(null);
            btnQQ.setOnClickListener(null);
            btnQQZone.setOnClickListener(null);
            btnLink.setOnClickListener(null);
            btnCircle.setOnClickListener(null);
        }
    }
}
