/*
 * Connects a Chip46DetailFragment to its inflated layout. The constructor looks up each required
 * view under the given root and stores it in the fragment's matching field. It also gives every
 * write, lock, changeModel and allRead view a debouncing click listener that forwards the click to
 * the fragment's one onViewClicked handler. Each clickable view is also kept in a field of this
 * object, because unbind needs it to detach the listener after the fragment's fields are cleared.
 * The constructor runs once on the UI thread with a root that holds all these ids, and unbind may
 * then be called once.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class Chip46DetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is set in the constructor, and unbind sets it to
   * null, which also marks this object as already unbound.
   */
  private Chip46DetailFragment target;

  /**
   * Each view field below holds one clickable view found in the constructor, only so unbind can
   * remove its listener later; each is assigned right after the matching findRequiredView call.
   */
  private View view2131296878;

  private View view2131296877;

  private View view2131296880;

  private View view2131296879;

  private View view2131296882;

  private View view2131296881;

  private View view2131296884;

  private View view2131296883;

  private View view2131296886;

  private View view2131296885;

  private View view2131296888;

  private View view2131296887;

  /**
   * Holds the allRead view, which has no field in the fragment, so this is the only reference
   * through which its listener can be removed.
   */
  private View view2131296324;

  private View view2131296890;

  private View view2131296889;

  private View view2131296892;

  private View view2131296891;

  /**
   * Holds the changeModel view, which is bound both to a fragment field and to the click handler.
   */
  private View view2131296421;

  /**
   * Every listed id must be present under source, with the expected type. A missing or mismatched
   * view makes the lookup throw, and the quoted description names the field or method in the
   * message. A layout without one of these ids therefore fails at bind time rather than leaving a
   * null field to fail later.
   */
  @UiThread
  public Chip46DetailFragment_ViewBinding(final Chip46DetailFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found untyped first, so that one instance
    // can be cast into the field, saved for unbind and given a listener.
    View view;
    // The eight page fields must be ClearEditText while the other display fields only need
    // TextView; the class argument checks the type of each view found.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tvPage1, "field 'tvPage1'", ClearEditText.class);
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tvPage2, "field 'tvPage2'", ClearEditText.class);
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tvPage3, "field 'tvPage3'", ClearEditText.class);
    target.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tvPage4, "field 'tvPage4'", ClearEditText.class);
    target.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tvPage5, "field 'tvPage5'", ClearEditText.class);
    target.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tvPage6, "field 'tvPage6'", ClearEditText.class);
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tvPage7, "field 'tvPage7'", ClearEditText.class);
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", ClearEditText.class);
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The layout id tv_id is spelled differently from the field tvId; the description uses the
    // field name, so an error points at the Java field.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    // The write and lock buttons for pages 1 to 8 all follow the same four steps: find, cast into
    // the fragment field, remember for unbind, and attach a listener that calls onViewClicked with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.p1Write, "field 'p1Write' and method 'onViewClicked'");
    target.p1Write = Utils.castView(view, R.id.p1Write, "field 'p1Write'", TextView.class);
    view2131296878 = view;
    // The debouncing listener ignores taps that come before the previous click has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the shared handler can branch on its id to tell the
        // buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p1Lock, "field 'p1Lock' and method 'onViewClicked'");
    target.p1Lock = Utils.castView(view, R.id.p1Lock, "field 'p1Lock'", TextView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Write, "field 'p2Write' and method 'onViewClicked'");
    target.p2Write = Utils.castView(view, R.id.p2Write, "field 'p2Write'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Lock, "field 'p2Lock' and method 'onViewClicked'");
    target.p2Lock = Utils.castView(view, R.id.p2Lock, "field 'p2Lock'", TextView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3Write, "field 'p3Write'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Lock, "field 'p3Lock' and method 'onViewClicked'");
    target.p3Lock = Utils.castView(view, R.id.p3Lock, "field 'p3Lock'", TextView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Write, "field 'p4Write' and method 'onViewClicked'");
    target.p4Write = Utils.castView(view, R.id.p4Write, "field 'p4Write'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Lock, "field 'p4Lock' and method 'onViewClicked'");
    target.p4Lock = Utils.castView(view, R.id.p4Lock, "field 'p4Lock'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Write, "field 'p5Write' and method 'onViewClicked'");
    target.p5Write = Utils.castView(view, R.id.p5Write, "field 'p5Write'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Lock, "field 'p5Lock' and method 'onViewClicked'");
    target.p5Lock = Utils.castView(view, R.id.p5Lock, "field 'p5Lock'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Write, "field 'p6Write' and method 'onViewClicked'");
    target.p6Write = Utils.castView(view, R.id.p6Write, "field 'p6Write'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Lock, "field 'p6Lock' and method 'onViewClicked'");
    target.p6Lock = Utils.castView(view, R.id.p6Lock, "field 'p6Lock'", TextView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Write, "field 'p7Write' and method 'onViewClicked'");
    target.p7Write = Utils.castView(view, R.id.p7Write, "field 'p7Write'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Lock, "field 'p7Lock' and method 'onViewClicked'");
    target.p7Lock = Utils.castView(view, R.id.p7Lock, "field 'p7Lock'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Write, "field 'p8Write' and method 'onViewClicked'");
    target.p8Write = Utils.castView(view, R.id.p8Write, "field 'p8Write'", TextView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Lock, "field 'p8Lock' and method 'onViewClicked'");
    target.p8Lock = Utils.castView(view, R.id.p8Lock, "field 'p8Lock'", TextView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // changeModel is a fragment field as well as a click source, so it is cast and stored before
    // its listener is attached.
    view = Utils.findRequiredView(source, R.id.changeModel, "field 'changeModel' and method 'onViewClicked'");
    target.changeModel = Utils.castView(view, R.id.changeModel, "field 'changeModel'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // allRead is bound only to the click handler: it is neither cast nor stored on the fragment,
    // and its description mentions just the method.
    view = Utils.findRequiredView(source, R.id.allRead, "method 'onViewClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the steps below can still reach
    // the fragment.
    Chip46DetailFragment target = this.target;
    // A second call finds target null and throws here. Without this check it would go on to call
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views, so the views do not outlive the layout through
    // the fragment.
    target.tvPage1 = null;
    target.tvPage2 = null;
    target.tvPage3 = null;
    target.tvPage4 = null;
    target.tvPage5 = null;
    target.tvPage6 = null;
    target.tvPage7 = null;
    target.tvPage8 = null;
    target.tvChipName = null;
    target.tvpCfType = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvKey = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.p1Write = null;
    target.p1Lock = null;
    target.p2Write = null;
    target.p2Lock = null;
    target.p3Write = null;
    target.p3Lock = null;
    target.p4Write = null;
    target.p4Lock = null;
    target.p5Write = null;
    target.p5Lock = null;
    target.p6Write = null;
    target.p6Lock = null;
    target.p7Write = null;
    target.p7Lock = null;
    target.p8Write = null;
    target.p8Lock = null;
    target.changeModel = null;

    // Each listener captures target, so removing it cuts the path from the view back to the
    // fragment; nulling the field then leaves this object holding no views either.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    // allRead appears only in this group because the fragment has no field for it to clear above.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
