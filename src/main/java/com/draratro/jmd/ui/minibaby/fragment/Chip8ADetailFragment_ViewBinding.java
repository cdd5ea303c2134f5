/*
 * Binds one fragment's screen to its layout and routes every tap on it to a single handler. The
 * constructor looks up each required widget in the inflated source view by resource id, checks its
 * type and stores it in the matching field of the fragment. For each tappable widget it also
 * attaches a debouncing click listener that forwards the tap to the fragment's one
 * onViewClicked(View) method, wrapped in instrumentation enter and exit calls. unbind reverses all
 * of this: it clears the fragment's fields, detaches every listener and drops its own references.
 * Each instance must be unbound at most once, and only after the constructor has finished.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Implements Unbinder so the fragment can keep this object through that interface and release all
 * bindings with one unbind call, without knowing how many widgets were wired.
 */
public class Chip8ADetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks an instance that
   * is already unbound, which is how a second unbind call is detected.
   */
  private Chip8ADetailFragment target;

  /**
   * This and each field below holds a view that got a click listener. unbind nulls the fragment's
   * own fields before it detaches listeners, so these private copies are the only references left
   * to reach those views at that point.
   */
  private View viewAllRead;

  /**
   * Each numbered page from 1 to 13 has a matching write field and lock field here. Both hold
   * tappable views that send their clicks to the same handler as every other bound control.
   */
  private View viewP1Write;

  private View viewP1Lock;

  private View viewP2Write;

  private View viewP2Lock;

  private View viewP3Write;

  private View viewP3Lock;

  private View viewP4Write;

  private View viewP4Lock;

  private View viewP5Write;

  private View viewP5Lock;

  private View viewP6Write;

  private View viewP6Lock;

  private View viewP7Write;

  private View viewP7Lock;

  private View viewP8Write;

  private View viewP8Lock;

  private View viewP9Write;

  private View viewP9Lock;

  private View viewP10Write;

  private View viewP10Lock;

  private View viewP11Write;

  private View viewP11Lock;

  private View viewP12Write;

  private View viewP12Lock;

  private View viewP13Write;

  private View viewP13Lock;

  /**
   * Holds the copy control, which also has a matching field on the fragment.
   */
  private View viewChipCopy;

  /**
   * Holds the edit button. Its fragment field is typed as TextView, so the layout widget only
   * needs to be a TextView or a subclass of it.
   */
  private View viewBtChipEdit;

  /**
   * Holds a view that has no field on the fragment. This reference is therefore the only way
   * unbind can reach it to detach its listener.
   */
  private View viewClickable;

  /**
   * The source view must already hold the inflated layout with every id used below. Each lookup is
   * required, so a missing id or a widget of the wrong type throws during construction instead of
   * leaving a null field. The quoted description strings appear only in that error message.
   * Because the lookups run in order, a failure partway through leaves the earlier fragment fields
   * set and the later ones untouched.
   */
  public Chip8ADetailFragment_ViewBinding(final Chip8ADetailFragment target, View source) {
    this.target = target;

    // A single local is reused for every view that needs both a field and a listener. Each block
    // reassigns it before using it, so no listener is attached to the wrong view.
    View view;
    // Plain display fields use findRequiredViewAsType, which does the lookup and the type check in
    // one step, because nothing else is done with the view.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    // Tappable views are looked up and cast in two steps. The untyped View is still needed
    // afterwards, both to attach the listener and to keep in the private field for unbind.
    view = Utils.findRequiredView(source, R.id.allReadView, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.allReadView, "field 'allRead'", TextView.class);
    viewAllRead = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // reset. A quick double tap on this or any other bound control therefore runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler, so the instrumentation can attribute all
        // of the handler's work to this one tap. Exit must stay after the handler call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every listener forwards to this same method with the tapped view. The fragment must
        // therefore tell controls apart by the view or its id.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 1 follows the pattern that all pages repeat: a page text field, then a write control
    // and a lock control, each of which forwards taps to the shared handler.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tvPage1, "field 'tvPage1'", TextView.class);
    // The description names both the field and the method, so an error message for a missing id
    // shows that this view serves as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.p1Write, "field 'p1Write' and method 'onViewClicked'");
    target.p1Write = Utils.castView(view, R.id.p1Write, "field 'p1Write'", TextView.class);
    viewP1Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p1Lock, "field 'p1Lock' and method 'onViewClicked'");
    target.p1Lock = Utils.castView(view, R.id.p1Lock, "field 'p1Lock'", TextView.class);
    viewP1Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 2 repeats the same three bindings with its own ids, so adding or removing a page means
    // changing the constructor, the private fields and unbind together.
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tvPage2, "field 'tvPage2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p2Write, "field 'p2Write' and method 'onViewClicked'");
    target.p2Write = Utils.castView(view, R.id.p2Write, "field 'p2Write'", TextView.class);
    viewP2Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Lock, "field 'p2Lock' and method 'onViewClicked'");
    target.p2Lock = Utils.castView(view, R.id.p2Lock, "field 'p2Lock'", TextView.class);
    viewP2Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 3 binds its page text field as a plain TextView.
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tvPage3, "field 'tvPage3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p3Write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3Write, "field 'p3Write'", TextView.class);
    viewP3Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Lock, "field 'p3Lock' and method 'onViewClicked'");
    target.p3Lock = Utils.castView(view, R.id.p3Lock, "field 'p3Lock'", TextView.class);
    viewP3Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 4 follows the same pattern. Its text field is a TextView, unlike the field for page 5
    // that follows.
    target.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tvPage4, "field 'tvPage4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p4Write, "field 'p4Write' and method 'onViewClicked'");
    target.p4Write = Utils.castView(view, R.id.p4Write, "field 'p4Write'", TextView.class);
    viewP4Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Lock, "field 'p4Lock' and method 'onViewClicked'");
    target.p4Lock = Utils.castView(view, R.id.p4Lock, "field 'p4Lock'", TextView.class);
    viewP4Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Pages 5, 7, 9 and 11 bind their page field as KeyboardEditText instead of TextView. The
    // layout widget for these ids must be that type or a subclass, and the fragment field must
    // accept it, or the checked lookup throws at bind time.
    target.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tvPage5, "field 'tvPage5'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p5Write, "field 'p5Write' and method 'onViewClicked'");
    target.p5Write = Utils.castView(view, R.id.p5Write, "field 'p5Write'", TextView.class);
    viewP5Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Lock, "field 'p5Lock' and method 'onViewClicked'");
    target.p5Lock = Utils.castView(view, R.id.p5Lock, "field 'p5Lock'", TextView.class);
    viewP5Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 6 goes back to a plain TextView for its page field.
    target.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tvPage6, "field 'tvPage6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p6Write, "field 'p6Write' and method 'onViewClicked'");
    target.p6Write = Utils.castView(view, R.id.p6Write, "field 'p6Write'", TextView.class);
    viewP6Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Lock, "field 'p6Lock' and method 'onViewClicked'");
    target.p6Lock = Utils.castView(view, R.id.p6Lock, "field 'p6Lock'", TextView.class);
    viewP6Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 7 is bound as KeyboardEditText, like page 5.
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tvPage7, "field 'tvPage7'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p7Write, "field 'p7Write' and method 'onViewClicked'");
    target.p7Write = Utils.castView(view, R.id.p7Write, "field 'p7Write'", TextView.class);
    viewP7Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Lock, "field 'p7Lock' and method 'onViewClicked'");
    target.p7Lock = Utils.castView(view, R.id.p7Lock, "field 'p7Lock'", TextView.class);
    viewP7Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 8 is bound as a plain TextView.
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p8Write, "field 'p8Write' and method 'onViewClicked'");
    target.p8Write = Utils.castView(view, R.id.p8Write, "field 'p8Write'", TextView.class);
    viewP8Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Lock, "field 'p8Lock' and method 'onViewClicked'");
    target.p8Lock = Utils.castView(view, R.id.p8Lock, "field 'p8Lock'", TextView.class);
    viewP8Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 9 is bound as KeyboardEditText.
    target.tvPage9 = Utils.findRequiredViewAsType(source, R.id.tvPage9, "field 'tvPage9'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p9Write, "field 'p9Write' and method 'onViewClicked'");
    target.p9Write = Utils.castView(view, R.id.p9Write, "field 'p9Write'", TextView.class);
    viewP9Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p9Lock, "field 'p9Lock' and method 'onViewClicked'");
    target.p9Lock = Utils.castView(view, R.id.p9Lock, "field 'p9Lock'", TextView.class);
    viewP9Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 10 is bound as a plain TextView.
    target.tvPage10 = Utils.findRequiredViewAsType(source, R.id.tvPage10, "field 'tvPage10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p10Write, "field 'p10Write' and method 'onViewClicked'");
    target.p10Write = Utils.castView(view, R.id.p10Write, "field 'p10Write'", TextView.class);
    viewP10Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p10Lock, "field 'p10Lock' and method 'onViewClicked'");
    target.p10Lock = Utils.castView(view, R.id.p10Lock, "field 'p10Lock'", TextView.class);
    viewP10Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 11 is the last page bound as KeyboardEditText.
    target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tvPage11, "field 'tvPage11'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p11Write, "field 'p11Write' and method 'onViewClicked'");
    target.p11Write = Utils.castView(view, R.id.p11Write, "field 'p11Write'", TextView.class);
    viewP11Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p11Lock, "field 'p11Lock' and method 'onViewClicked'");
    target.p11Lock = Utils.castView(view, R.id.p11Lock, "field 'p11Lock'", TextView.class);
    viewP11Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 12 is bound as a plain TextView.
    target.tvPage12 = Utils.findRequiredViewAsType(source, R.id.tvPage12, "field 'tvPage12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p12Write, "field 'p12Write' and method 'onViewClicked'");
    target.p12Write = Utils.castView(view, R.id.p12Write, "field 'p12Write'", TextView.class);
    viewP12Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p12Lock, "field 'p12Lock' and method 'onViewClicked'");
    target.p12Lock = Utils.castView(view, R.id.p12Lock, "field 'p12Lock'", TextView.class);
    viewP12Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Page 13 is the last numbered page. Its write and lock controls are the last of the 26 page
    // listeners.
    target.tvPage13 = Utils.findRequiredViewAsType(source, R.id.tvPage13, "field 'tvPage13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.p13Write, "field 'p13Write' and method 'onViewClicked'");
    target.p13Write = Utils.castView(view, R.id.p13Write, "field 'p13Write'", TextView.class);
    viewP13Write = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.p13Lock, "field 'p13Lock' and method 'onViewClicked'");
    target.p13Lock = Utils.castView(view, R.id.p13Lock, "field 'p13Lock'", TextView.class);
    viewP13Lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The copy control is wired the same way as the page controls and sends its clicks to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.chipCopy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chipCopy, "field 'chipCopy'", TextView.class);
    viewChipCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two containers and the type image are lookup-only: they get no listener, so unbind
    // only needs to null their fragment fields.
    target.llChipEdit = Utils.findRequiredViewAsType(source, R.id.llChipEdit, "field 'llChipEdit'", LinearLayout.class);
    target.imgChipType = Utils.findRequiredViewAsType(source, R.id.imgChipType, "field 'imgChipType'", ImageView.class);
    // The edit button is found after the containers above, but lookup order has no effect on the
    // result unless an id is missing.
    view = Utils.findRequiredView(source, R.id.btChipEdit, "field 'btChipEdit' and method 'onViewClicked'");
    target.btChipEdit = Utils.castView(view, R.id.btChipEdit, "field 'btChipEdit'", TextView.class);
    viewBtChipEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // From here on, the lock images for pages 1 to 13 are bound without listeners. Each image
    // pairs with that page's lock control by number only, and nothing here links them.
    target.llChipDetail = Utils.findRequiredViewAsType(source, R.id.llChipDetail, "field 'llChipDetail'", LinearLayout.class);
    target.p1LockImg = Utils.findRequiredViewAsType(source, R.id.p1LockImg, "field 'p1LockImg'", ImageView.class);
    target.p2LockImg = Utils.findRequiredViewAsType(source, R.id.p2LockImg, "field 'p2LockImg'", ImageView.class);
    target.p3LockImg = Utils.findRequiredViewAsType(source, R.id.p3LockImg, "field 'p3LockImg'", ImageView.class);
    target.p4LockImg = Utils.findRequiredViewAsType(source, R.id.p4LockImg, "field 'p4LockImg'", ImageView.class);
    target.p5LockImg = Utils.findRequiredViewAsType(source, R.id.p5LockImg, "field 'p5LockImg'", ImageView.class);
    target.p6LockImg = Utils.findRequiredViewAsType(source, R.id.p6LockImg, "field 'p6LockImg'", ImageView.class);
    target.p7LockImg = Utils.findRequiredViewAsType(source, R.id.p7LockImg, "field 'p7LockImg'", ImageView.class);
    target.p8LockImg = Utils.findRequiredViewAsType(source, R.id.p8LockImg, "field 'p8LockImg'", ImageView.class);
    target.p9LockImg = Utils.findRequiredViewAsType(source, R.id.p9LockImg, "field 'p9LockImg'", ImageView.class);
    target.p10LockImg = Utils.findRequiredViewAsType(source, R.id.p10LockImg, "field 'p10LockImg'", ImageView.class);
    target.p11LockImg = Utils.findRequiredViewAsType(source, R.id.p11LockImg, "field 'p11LockImg'", ImageView.class);
    target.p12LockImg = Utils.findRequiredViewAsType(source, R.id.p12LockImg, "field 'p12LockImg'", ImageView.class);
    target.p13LockImg = Utils.findRequiredViewAsType(source, R.id.p13LockImg, "field 'p13LockImg'", ImageView.class);
    // This view is bound only for its click. Its description names only the method, and no
    // fragment field receives it. The handler still gets it as the argument, so the fragment can
    // react to it but cannot hold it through a field.
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'onViewClicked'");
    viewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * unbind must be called at most once. The first call clears everything, and any later call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup. A second call then sees null
    // and throws, even if this call later fails partway.
    Chip8ADetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled here, including the lookup-only ones.
    // After this, any fragment code that reads these fields gets null rather than a view from the
    // released layout.
    target.tvChipName = null;
    target.tvChipDetail = null;
    target.tvId = null;
    target.tvBrand = null;
    target.tvStatus = null;
    target.tvKey = null;
    target.allRead = null;
    target.tvPage1 = null;
    target.p1Write = null;
    target.p1Lock = null;
    target.tvPage2 = null;
    target.p2Write = null;
    target.p2Lock = null;
    target.tvPage3 = null;
    target.p3Write = null;
    target.p3Lock = null;
    target.tvPage4 = null;
    target.p4Write = null;
    target.p4Lock = null;
    target.tvPage5 = null;
    target.p5Write = null;
    target.p5Lock = null;
    target.tvPage6 = null;
    target.p6Write = null;
    target.p6Lock = null;
    target.tvPage7 = null;
    target.p7Write = null;
    target.p7Lock = null;
    target.tvPage8 = null;
    target.p8Write = null;
    target.p8Lock = null;
    target.tvPage9 = null;
    target.p9Write = null;
    target.p9Lock = null;
    target.tvPage10 = null;
    target.p10Write = null;
    target.p10Lock = null;
    target.tvPage11 = null;
    target.p11Write = null;
    target.p11Lock = null;
    target.tvPage12 = null;
    target.p12Write = null;
    target.p12Lock = null;
    target.tvPage13 = null;
    target.p13Write = null;
    target.p13Lock = null;
    target.chipCopy = null;
    target.llChipEdit = null;
    target.imgChipType = null;
    target.btChipEdit = null;
    target.llChipDetail = null;
    target.p1LockImg = null;
    target.p2LockImg = null;
    target.p3LockImg = null;
    target.p4LockImg = null;
    target.p5LockImg = null;
    target.p6LockImg = null;
    target.p7LockImg = null;
    target.p8LockImg = null;
    target.p9LockImg = null;
    target.p10LockImg = null;
    target.p11LockImg = null;
    target.p12LockImg = null;
    target.p13LockImg = null;

    // Each listener is an anonymous class that captures the final target parameter. Leaving one
    // attached would keep the fragment reachable from its view, so every listener is removed
    // before its reference is dropped.
    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
    viewP1Write.setOnClickListener(null);
    viewP1Write = null;
    viewP1Lock.setOnClickListener(null);
    viewP1Lock = null;
    viewP2Write.setOnClickListener(null);
    viewP2Write = null;
    viewP2Lock.setOnClickListener(null);
    viewP2Lock = null;
    viewP3Write.setOnClickListener(null);
    viewP3Write = null;
    viewP3Lock.setOnClickListener(null);
    viewP3Lock = null;
    viewP4Write.setOnClickListener(null);
    viewP4Write = null;
    viewP4Lock.setOnClickListener(null);
    viewP4Lock = null;
    viewP5Write.setOnClickListener(null);
    viewP5Write = null;
    viewP5Lock.setOnClickListener(null);
    viewP5Lock = null;
    viewP6Write.setOnClickListener(null);
    viewP6Write = null;
    viewP6Lock.setOnClickListener(null);
    viewP6Lock = null;
    viewP7Write.setOnClickListener(null);
    viewP7Write = null;
    viewP7Lock.setOnClickListener(null);
    viewP7Lock = null;
    viewP8Write.setOnClickListener(null);
    viewP8Write = null;
    viewP8Lock.setOnClickListener(null);
    viewP8Lock = null;
    viewP9Write.setOnClickListener(null);
    viewP9Write = null;
    viewP9Lock.setOnClickListener(null);
    viewP9Lock = null;
    viewP10Write.setOnClickListener(null);
    viewP10Write = null;
    viewP10Lock.setOnClickListener(null);
    viewP10Lock = null;
    viewP11Write.setOnClickListener(null);
    viewP11Write = null;
    viewP11Lock.setOnClickListener(null);
    viewP11Lock = null;
    viewP12Write.setOnClickListener(null);
    viewP12Write = null;
    viewP12Lock.setOnClickListener(null);
    viewP12Lock = null;
    viewP13Write.setOnClickListener(null);
    viewP13Write = null;
    viewP13Lock.setOnClickListener(null);
    viewP13Lock = null;
    viewChipCopy.setOnClickListener(null);
    viewChipCopy = null;
    viewBtChipEdit.setOnClickListener(null);
    viewBtChipEdit = null;
    // The clickable view is detached last. Its private field is the only reference this class
    // holds to it, because the fragment never had a field for it.
    viewClickable.setOnClickListener(null);
    viewClickable = null;
  }
}
