/*
 * Connects a MeFragment to its inflated layout. bind looks up each required view by id, stores it
 * in the fragment's fields, and sends the clicks of twelve views to the fragment's onClick through
 * debouncing listeners. It returns an InnerUnbinder that remembers those click views, because
 * eleven of them have no field on the fragment. Calling unbind on that object later nulls the
 * fragment's view fields and detaches every listener. bind must run before unbind, and unbind may
 * run only once.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

/**
 * The bound T lets a subclass of MeFragment reuse this binder, since every field it writes is
 * declared on MeFragment itself.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops the bind at that view.
    view = finder.findRequiredView(source, R.id.refreshMe, "field 'refreshMe'");
    // castView checks the found view against the field's declared type before the assignment, here
    // a SwipeRefreshLayout.
    target.refreshMe = finder.castView(view, R.id.refreshMe, "field 'refreshMe'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.imgVLabel, "field 'imgVLabel'");
    target.imgVLabel = finder.castView(view, R.id.imgVLabel, "field 'imgVLabel'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.imgLevel, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.imgLevel, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.textFansCount, "field 'textFansCount'");
    target.textFansCount = finder.castView(view, R.id.textFansCount, "field 'textFansCount'");
    view = finder.findRequiredView(source, R.id.textFollowCount, "field 'textFollowCount'");
    target.textFollowCount = finder.castView(view, R.id.textFollowCount, "field 'textFollowCount'");
    view = finder.findRequiredView(source, R.id.textAuth, "field 'textAuth'");
    target.textAuth = finder.castView(view, R.id.textAuth, "field 'textAuth'");
    view = finder.findRequiredView(source, R.id.textCredit, "field 'textCredit'");
    target.textCredit = finder.castView(view, R.id.textCredit, "field 'textCredit'");
    view = finder.findRequiredView(source, R.id.textAgent, "field 'textAgent'");
    target.textAgent = finder.castView(view, R.id.textAgent, "field 'textAgent'");
    view = finder.findRequiredView(source, R.id.relAgent, "field 'relAgent'");
    target.relAgent = finder.castView(view, R.id.relAgent, "field 'relAgent'");
    view = finder.findRequiredView(source, R.id.textRecommend, "field 'textRecommend'");
    target.textRecommend = finder.castView(view, R.id.textRecommend, "field 'textRecommend'");
    view = finder.findRequiredView(source, R.id.relRecommend, "field 'relRecommend'");
    target.relRecommend = finder.castView(view, R.id.relRecommend, "field 'relRecommend'");
    view = finder.findRequiredView(source, R.id.imgMessageDot, "field 'imgMessageDot'");
    target.imgMessageDot = finder.castView(view, R.id.imgMessageDot, "field 'imgMessageDot'");
    view = finder.findRequiredView(source, R.id.imgWalletDot, "field 'imgWalletDot'");
    target.imgWalletDot = finder.castView(view, R.id.imgWalletDot, "field 'imgWalletDot'");
    view = finder.findRequiredView(source, R.id.imgOrderDot, "field 'imgOrderDot'");
    target.imgOrderDot = finder.castView(view, R.id.imgOrderDot, "field 'imgOrderDot'");
    view = finder.findRequiredView(source, R.id.imgAuthDot, "field 'imgAuthDot'");
    target.imgAuthDot = finder.castView(view, R.id.imgAuthDot, "field 'imgAuthDot'");
    // The layout id imgAgentOrderDot feeds the field imgAgentDot, and the description names the
    // field, so a lookup error for this view mentions imgAgentDot.
    view = finder.findRequiredView(source, R.id.imgAgentOrderDot, "field 'imgAgentDot'");
    target.imgAgentDot = finder.castView(view, R.id.imgAgentOrderDot, "field 'imgAgentDot'");
    // textUserOrder is both a field and a click target, so it is stored on the fragment and also
    // recorded on the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.textUserOrder, "field 'textUserOrder' and method 'onClick'");
    target.textUserOrder = finder.castView(view, R.id.textUserOrder, "field 'textUserOrder'");
    unbinder.textUserOrderView = view;
    // Each listener forwards to the fragment's single onClick, which branches on the view id;
    // ButterKnife's debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and its id selects the branch taken in MeFragment.onClick.
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: they get no fragment field, so the unbinder's
    // saved reference is the only way to detach their listeners later.
    view = finder.findRequiredView(source, R.id.relMessage, "method 'onClick'");
    unbinder.relMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relOrder, "method 'onClick'");
    unbinder.relOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relWallet, "method 'onClick'");
    unbinder.relWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relPosts, "method 'onClick'");
    unbinder.relPostsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCredit, "method 'onClick'");
    unbinder.btnCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAuth, "method 'onClick'");
    unbinder.btnAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAgent, "method 'onClick'");
    unbinder.btnAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecommend, "method 'onClick'");
    unbinder.btnRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linFans, "method 'onClick'");
    unbinder.linFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linFollow, "method 'onClick'");
    unbinder.linFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relInfo, "method 'onClick'");
    unbinder.relInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must hold on to this object to clear the bindings; nothing else keeps a reference
    // to it.
    return unbinder;
  }

  /**
   * Kept as a separate factory so a subclass can return its own unbinder that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the click views between bind and unbind; bind fills the package-private
   * view fields directly.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null doubles as the marker that the bindings are already
     * cleared.
     */
    private T target;

    /**
     * Each of the click-view fields is set in bind and dereferenced without a null check in
     * unbind(T), so all must be filled before unbind runs.
     */
    View textUserOrderView;

    View relMessageView;

    View relOrderView;

    View relWalletView;

    View relPostsView;

    View btnCreditView;

    View btnAuthView;

    View btnAgentView;

    View btnRecommendView;

    View linFansView;

    View linFollowView;

    View relInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of running the clearing steps on a nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing goes through the overridable unbind(T) while the target is still set; only
      // afterwards is the reference dropped.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every fragment field that bind wrote, so the fragment keeps no references into a
     * discarded view hierarchy, then removes the click listeners, whose anonymous classes capture
     * the target.
     */
    protected void unbind(T target) {
      target.refreshMe = null;
      target.imgAvatar = null;
      target.imgVLabel = null;
      target.textNickname = null;
      target.imgLevel = null;
      target.textFansCount = null;
      target.textFollowCount = null;
      target.textAuth = null;
      target.textCredit = null;
      target.textAgent = null;
      target.relAgent = null;
      target.textRecommend = null;
      target.relRecommend = null;
      target.imgMessageDot = null;
      target.imgWalletDot = null;
      target.imgOrderDot = null;
      target.imgAuthDot = null;
      target.imgAgentDot = null;
      // textUserOrder's listener is removed through the saved view, since the fragment field that
      // also points to it is nulled on the next line.
      textUserOrderView.setOnClickListener(null);
      target.textUserOrder = null;
      relMessageView.setOnClickListener(null);
      relOrderView.setOnClickListener(null);
      relWalletView.setOnClickListener(null);
      relPostsView.setOnClickListener(null);
      btnCreditView.setOnClickListener(null);
      btnAuthView.setOnClickListener(null);
      btnAgentView.setOnClickListener(null);
      btnRecommendView.setOnClickListener(null);
      linFansView.setOnClickListener(null);
      linFollowView.setOnClickListener(null);
      relInfoView.setOnClickListener(null);
    }
  }
}
