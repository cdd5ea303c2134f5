/*
 * Wires the views of Chip4DDetailFragment's inflated layout into the fragment's fields, and sends
 * clicks on the editable fields and action buttons to the fragment's single onViewClicked handler.
 * The constructor looks up each required view by id and casts it to the field's type. For each
 * clickable view it also keeps the raw View in a private field and attaches a debouncing listener.
 * unbind reverses all of this: it clears every fragment field and detaches each stored listener,
 * and it may run only once per binding instance.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class Chip4DDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is also the
   * marker that the binding has already been cleared.
   */
  private Chip4DDetailFragment target;

  /**
   * Each *ClickView field keeps the exact View that got a listener, so unbind can detach it
   * without a second lookup; for example, tvKeyClickView is the same object as target.tvKey.
   */
  private View tvKeyClickView;

  private View inquiryClickView;

  private View allWriteClickView;

  private View allReadClickView;

  private View tvDistinguishClickView;

  private View distinguishWriteClickView;

  private View distinguishLockClickView;

  private View tvIDClickView;

  private View idWriteClickView;

  private View idLockClickView;

  private View tvSecretKeyClickView;

  private View secretKeyWriteClickView;

  private View secretKeyLockClickView;

  private View tvPage30ClickView;

  private View p6WriteClickView;

  private View turn40ClickView;

  private View turn80ClickView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. A missing id or a
   * view of the wrong class makes Utils throw IllegalStateException, so the layout and these ids
   * must stay in step. The quoted descriptions only feed those error messages.
   */
  @UiThread
  public Chip4DDetailFragment_ViewBinding(final Chip4DDetailFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each block finds the raw View, casts it into the fragment
    // field, stores it for unbind and then attaches the listener, in that order.
    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
    // uncast View for the listener and the click field.
    view = Utils.findRequiredView(source, R.id.tvKey, "field 'tvKey' and method 'onViewClicked'");
    target.tvKey = Utils.castView(view, R.id.tvKey, "field 'tvKey'", ClearEditText.class);
    tvKeyClickView = view;
    // The anonymous listener captures the final target parameter, so the view holds a path back to
    // the fragment until unbind removes it. DebouncingOnClickListener drops clicks that arrive
    // before the previous click's re-enable has run, and calls doClick otherwise.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same handler, so the fragment must tell them apart by
        // clickedView's id; a tap on allRead, for example, arrives with id R.id.allRead.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry, "field 'inquiry' and method 'onViewClicked'");
    target.inquiry = Utils.castView(view, R.id.inquiry, "field 'inquiry'", TextView.class);
    inquiryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allWrite, "field 'allWrite' and method 'onViewClicked'");
    target.allWrite = Utils.castView(view, R.id.allWrite, "field 'allWrite'", TextView.class);
    allWriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allRead, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.allRead, "field 'allRead'", TextView.class);
    allReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ClearEditText fields tvKey, tvDistinguish, tvID, tvSecretKey and tvPage30 also get click
    // listeners, so taps on these input fields reach onViewClicked just like the buttons.
    view = Utils.findRequiredView(source, R.id.tvDistinguish, "field 'tvDistinguish' and method 'onViewClicked'");
    target.tvDistinguish = Utils.castView(view, R.id.tvDistinguish, "field 'tvDistinguish'", ClearEditText.class);
    tvDistinguishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field names DistinguishWrite and DistinguishLock start with a capital letter; the names
    // written here must match the fragment's fields exactly.
    view = Utils.findRequiredView(source, R.id.DistinguishWrite, "field 'DistinguishWrite' and method 'onViewClicked'");
    target.DistinguishWrite = Utils.castView(view, R.id.DistinguishWrite, "field 'DistinguishWrite'", TextView.class);
    distinguishWriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.DistinguishLock, "field 'DistinguishLock' and method 'onViewClicked'");
    target.DistinguishLock = Utils.castView(view, R.id.DistinguishLock, "field 'DistinguishLock'", TextView.class);
    distinguishLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvID, "field 'tvID' and method 'onViewClicked'");
    target.tvID = Utils.castView(view, R.id.tvID, "field 'tvID'", ClearEditText.class);
    tvIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.idWrite, "field 'idWrite' and method 'onViewClicked'");
    target.idWrite = Utils.castView(view, R.id.idWrite, "field 'idWrite'", TextView.class);
    idWriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.idLock, "field 'idLock' and method 'onViewClicked'");
    target.idLock = Utils.castView(view, R.id.idLock, "field 'idLock'", TextView.class);
    idLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecretKey, "field 'tvSecretKey' and method 'onViewClicked'");
    target.tvSecretKey = Utils.castView(view, R.id.tvSecretKey, "field 'tvSecretKey'", ClearEditText.class);
    tvSecretKeyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretKeyWrite, "field 'secretKeyWrite' and method 'onViewClicked'");
    target.secretKeyWrite = Utils.castView(view, R.id.secretKeyWrite, "field 'secretKeyWrite'", TextView.class);
    secretKeyWriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretKeyLock, "field 'secretKeyLock' and method 'onViewClicked'");
    target.secretKeyLock = Utils.castView(view, R.id.secretKeyLock, "field 'secretKeyLock'", TextView.class);
    secretKeyLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The page views tvPage7 to tvPage18 are display-only: they get no listener and no click
    // field, so unbind only nulls them. tvPage7 binds id tv_page7, while the others use camel-case
    // ids.
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tv_page7, "field 'tvPage7'", TextView.class);
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", TextView.class);
    target.tvPage9 = Utils.findRequiredViewAsType(source, R.id.tvPage9, "field 'tvPage9'", TextView.class);
    target.tvPage10 = Utils.findRequiredViewAsType(source, R.id.tvPage10, "field 'tvPage10'", TextView.class);
    target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tvPage11, "field 'tvPage11'", TextView.class);
    target.tvPage12 = Utils.findRequiredViewAsType(source, R.id.tvPage12, "field 'tvPage12'", TextView.class);
    target.tvPage18 = Utils.findRequiredViewAsType(source, R.id.tvPage18, "field 'tvPage18'", TextView.class);
    // tvPage30 is the only clickable page view, and it is cast to ClearEditText rather than
    // TextView, so the layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.tvPage30, "field 'tvPage30' and method 'onViewClicked'");
    target.tvPage30 = Utils.castView(view, R.id.tvPage30, "field 'tvPage30'", ClearEditText.class);
    tvPage30ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Write, "field 'p6Write' and method 'onViewClicked'");
    target.p6Write = Utils.castView(view, R.id.p6Write, "field 'p6Write'", TextView.class);
    p6WriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // turn40 and turn80 bind the underscored ids turn_40 and turn_80, and like every button here
    // they share onViewClicked.
    view = Utils.findRequiredView(source, R.id.turn_40, "field 'turn40' and method 'onViewClicked'");
    target.turn40 = Utils.castView(view, R.id.turn_40, "field 'turn40'", TextView.class);
    turn40ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_80, "field 'turn80' and method 'onViewClicked'");
    target.turn80 = Utils.castView(view, R.id.turn_80, "field 'turn80'", TextView.class);
    turn80ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // scrollview and tvSign are plain lookups; they only need to exist and have the right type.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
  }

  /**
   * CallSuper requires any override to call this method. A second call throws
   * IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    Chip4DDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes a repeated call fail at the check above.
    this.target = null;

    // Drops the fragment's references to the views, so the destroyed view hierarchy is not kept
    // reachable through the fragment after unbinding.
    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.tvpCfType = null;
    target.tvPassword = null;
    target.tvKey = null;
    target.inquiry = null;
    target.allWrite = null;
    target.allRead = null;
    target.tvDistinguish = null;
    target.DistinguishWrite = null;
    target.DistinguishLock = null;
    target.tvID = null;
    target.idWrite = null;
    target.idLock = null;
    target.tvSecretKey = null;
    target.secretKeyWrite = null;
    target.secretKeyLock = null;
    target.tvPage7 = null;
    target.tvPage8 = null;
    target.tvPage9 = null;
    target.tvPage10 = null;
    target.tvPage11 = null;
    target.tvPage12 = null;
    target.tvPage18 = null;
    target.tvPage30 = null;
    target.p6Write = null;
    target.turn40 = null;
    target.turn80 = null;
    target.scrollview = null;
    target.tvSign = null;

    // Removing each listener breaks the view-to-listener-to-fragment chain built in the
    // constructor. The click fields are not null-checked, which holds because the constructor
    // either sets all of them or throws.
    tvKeyClickView.setOnClickListener(null);
    tvKeyClickView = null;
    inquiryClickView.setOnClickListener(null);
    inquiryClickView = null;
    allWriteClickView.setOnClickListener(null);
    allWriteClickView = null;
    allReadClickView.setOnClickListener(null);
    allReadClickView = null;
    tvDistinguishClickView.setOnClickListener(null);
    tvDistinguishClickView = null;
    distinguishWriteClickView.setOnClickListener(null);
    distinguishWriteClickView = null;
    distinguishLockClickView.setOnClickListener(null);
    distinguishLockClickView = null;
    tvIDClickView.setOnClickListener(null);
    tvIDClickView = null;
    idWriteClickView.setOnClickListener(null);
    idWriteClickView = null;
    idLockClickView.setOnClickListener(null);
    idLockClickView = null;
    tvSecretKeyClickView.setOnClickListener(null);
    tvSecretKeyClickView = null;
    secretKeyWriteClickView.setOnClickListener(null);
    secretKeyWriteClickView = null;
    secretKeyLockClickView.setOnClickListener(null);
    secretKeyLockClickView = null;
    tvPage30ClickView.setOnClickListener(null);
    tvPage30ClickView = null;
    p6WriteClickView.setOnClickListener(null);
    p6WriteClickView = null;
    turn40ClickView.setOnClickListener(null);
    turn40ClickView = null;
    turn80ClickView.setOnClickListener(null);
    turn80ClickView = null;
  }
}
