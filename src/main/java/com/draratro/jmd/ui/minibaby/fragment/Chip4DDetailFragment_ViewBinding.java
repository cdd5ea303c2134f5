/*
 * Connects a chip-detail fragment to its inflated layout. The constructor looks up each view by
 * resource ID and stores it in the fragment's package-visible fields. It also attaches one click
 * listener per clickable control, and every one of them forwards to the fragment's single
 * onViewClicked(View) handler. The binding keeps its own references to the clickable views so that
 * unbind() can detach their listeners after it has nulled the fragment's fields. Construction
 * needs a layout that contains every referenced ID, and unbind() may run once; a second call
 * throws.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;

/**
 * Implements the library's Unbinder contract, so whoever keeps this object can release every
 * binding through the one unbind() call without knowing the concrete class.
 */
public class Chip4DDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value means the bindings
   * were already released, which unbind() checks.
   */
  private Chip4DDetailFragment target;

  /**
   * One reference per view that got a click listener, eighteen in all, including p30Write and
   * bt_back which have no fragment field; unbind() needs these because it nulls the fragment's own
   * fields before detaching listeners.
   */
  private View inquiryView;
  private View allWriteView;
  private View allReadView;
  private View distinguishWriteView;
  private View idWriteView;
  private View secretKeyWriteView;
  private View turn40View;
  private View turn80View;
  private View chipCopyView;
  private View btChipEditView;
  private View pwdWriteView;
  private View allRead40View;
  private View pwdLockView;
  private View distinguishLockView;
  private View idLockView;
  private View secretKeyLockView;
  private View p30WriteView;
  private View btBackView;

  /**
   * target is final because every anonymous listener below captures it; source is the root of the
   * inflated layout, and the first ID it lacks throws, leaving every later field unassigned.
   */
  public Chip4DDetailFragment_ViewBinding(final Chip4DDetailFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched untyped first so the same instance
    // can be cast into the fragment field, remembered for unbind(), and given a listener.
    View view;
    // findRequiredViewAsType looks the ID up under source and casts it to the given class; the
    // quoted text only labels the error raised when the view is missing or of another class.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    // tvId (ID tv_id) and tvID further down (ID tvID) are two distinct fields whose names differ
    // only in case, bound to different views; the first is a TextView, the second a
    // KeyboardEditText.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.id_tip = Utils.findRequiredViewAsType(source, R.id.id_tip, "field 'id_tip'", TextView.class);
    target.tvPcfType = Utils.findRequiredViewAsType(source, R.id.tvPcfType, "field 'tvPcfType'", TextView.class);
    // For the KeyboardEditText fields the cast fails at bind time if the layout declares a
    // different class for that ID.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", KeyboardEditText.class);
    // Pattern repeated for each button: locate, cast into the field, remember the raw view, then
    // attach a listener; the message names both field and method so a missing ID reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.inquiry, "field 'inquiry' and method 'onViewClicked'");
    target.inquiry = Utils.castView(view, R.id.inquiry, "field 'inquiry'", Button.class);
    inquiryView = view;
    // The library's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable post has run on the main thread, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every control ends in the same fragment method with the clicked view as argument, so the
        // fragment has to tell controls apart by that view's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allWrite, "field 'allWrite' and method 'onViewClicked'");
    target.allWrite = Utils.castView(view, R.id.allWrite, "field 'allWrite'", TextView.class);
    allWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allRead, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.allRead, "field 'allRead'", TextView.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistinguish = Utils.findRequiredViewAsType(source, R.id.tvDistinguish, "field 'tvDistinguish'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.DistinguishWrite, "field 'DistinguishWrite' and method 'onViewClicked'");
    target.DistinguishWrite = Utils.castView(view, R.id.DistinguishWrite, "field 'DistinguishWrite'", TextView.class);
    distinguishWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.idWrite, "field 'idWrite' and method 'onViewClicked'");
    target.idWrite = Utils.castView(view, R.id.idWrite, "field 'idWrite'", TextView.class);
    idWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecretKey1 = Utils.findRequiredViewAsType(source, R.id.tvSecretKey1, "field 'tvSecretKey1'", KeyboardEditText.class);
    target.tvSecretKey2 = Utils.findRequiredViewAsType(source, R.id.tvSecretKey2, "field 'tvSecretKey2'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.secretKeyWrite, "field 'secretKeyWrite' and method 'onViewClicked'");
    target.secretKeyWrite = Utils.castView(view, R.id.secretKeyWrite, "field 'secretKeyWrite'", TextView.class);
    secretKeyWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page fields 7 to 18 are KeyboardEditText while tvPage30 below is a plain TextView; the page
    // 7 ID is tv_page7 whereas the others follow the tvPageN form.
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tv_page7, "field 'tvPage7'", KeyboardEditText.class);
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", KeyboardEditText.class);
    target.tvPage9 = Utils.findRequiredViewAsType(source, R.id.tvPage9, "field 'tvPage9'", KeyboardEditText.class);
    target.tvPage10 = Utils.findRequiredViewAsType(source, R.id.tvPage10, "field 'tvPage10'", KeyboardEditText.class);
    target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tvPage11, "field 'tvPage11'", KeyboardEditText.class);
    target.tvPage12 = Utils.findRequiredViewAsType(source, R.id.tvPage12, "field 'tvPage12'", KeyboardEditText.class);
    target.tvPage18 = Utils.findRequiredViewAsType(source, R.id.tvPage18, "field 'tvPage18'", KeyboardEditText.class);
    target.tvPage30 = Utils.findRequiredViewAsType(source, R.id.tvPage30, "field 'tvPage30'", TextView.class);
    // Field turn40 binds ID turn_40 and turn80 binds turn_80; renaming either side means changing
    // both the layout and these ID references.
    view = Utils.findRequiredView(source, R.id.turn_40, "field 'turn40' and method 'onViewClicked'");
    target.turn40 = Utils.castView(view, R.id.turn_40, "field 'turn40'", TextView.class);
    turn40View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_80, "field 'turn80' and method 'onViewClicked'");
    target.turn80 = Utils.castView(view, R.id.turn_80, "field 'turn80'", TextView.class);
    turn80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoundNumber = Utils.findRequiredViewAsType(source, R.id.tvRoundNumber, "field 'tvRoundNumber'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tv4Dkey = Utils.findRequiredViewAsType(source, R.id.tv4Dkey, "field 'tv4Dkey'", TextView.class);
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llChipEdit is bound to ID ll_edit, so searching the layout for the field name will not find
    // it.
    target.llChipEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llChipEdit'", LinearLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.imgChipType = Utils.findRequiredViewAsType(source, R.id.imgChipType, "field 'imgChipType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btChipEdit, "field 'btChipEdit' and method 'onViewClicked'");
    target.btChipEdit = Utils.castView(view, R.id.btChipEdit, "field 'btChipEdit'", TextView.class);
    btChipEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChipDetail = Utils.findRequiredViewAsType(source, R.id.llChipDetail, "field 'llChipDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pwdWrite, "field 'pwdWrite' and method 'onViewClicked'");
    target.pwdWrite = Utils.castView(view, R.id.pwdWrite, "field 'pwdWrite'", TextView.class);
    pwdWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.ll_80_detail = Utils.findRequiredViewAsType(source, R.id.ll_80_detail, "field 'll_80_detail'", LinearLayout.class);
    // all_read_40 is a separate control from allRead, yet both reach the same handler and are told
    // apart only by ID.
    view = Utils.findRequiredView(source, R.id.all_read_40, "field 'all_read_40' and method 'onViewClicked'");
    target.all_read_40 = Utils.castView(view, R.id.all_read_40, "field 'all_read_40'", TextView.class);
    allRead40View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdLock, "field 'pwdLock' and method 'onViewClicked'");
    target.pwdLock = Utils.castView(view, R.id.pwdLock, "field 'pwdLock'", TextView.class);
    pwdLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lock images (pwdLockImg, distinguishWriteLockImg, idLockImg, secretKeyLockImg and the
    // page lock images) are bound as fields only and get no listener; the clickable lock controls
    // are the TextViews.
    target.pwdLockImg = Utils.findRequiredViewAsType(source, R.id.pwdLockImg, "field 'pwdLockImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.DistinguishLock, "field 'DistinguishLock' and method 'onViewClicked'");
    target.DistinguishLock = Utils.castView(view, R.id.DistinguishLock, "field 'DistinguishLock'", TextView.class);
    distinguishLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.distinguishWriteLockImg = Utils.findRequiredViewAsType(source, R.id.distinguishWriteLockImg, "field 'distinguishWriteLockImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.idLock, "field 'idLock' and method 'onViewClicked'");
    target.idLock = Utils.castView(view, R.id.idLock, "field 'idLock'", TextView.class);
    idLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSupportChip = Utils.findRequiredViewAsType(source, R.id.tvSupportChip, "field 'tvSupportChip'", TextView.class);
    target.idLockImg = Utils.findRequiredViewAsType(source, R.id.idLockImg, "field 'idLockImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.secretKeyLock, "field 'secretKeyLock' and method 'onViewClicked'");
    target.secretKeyLock = Utils.castView(view, R.id.secretKeyLock, "field 'secretKeyLock'", TextView.class);
    secretKeyLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secretKeyLockImg = Utils.findRequiredViewAsType(source, R.id.secretKeyLockImg, "field 'secretKeyLockImg'", ImageView.class);
    target.page7LockImg = Utils.findRequiredViewAsType(source, R.id.page7LockImg, "field 'page7LockImg'", ImageView.class);
    target.page8LockImg = Utils.findRequiredViewAsType(source, R.id.page8LockImg, "field 'page8LockImg'", ImageView.class);
    target.page9LockImg = Utils.findRequiredViewAsType(source, R.id.page9LockImg, "field 'page9LockImg'", ImageView.class);
    target.page10LockImg = Utils.findRequiredViewAsType(source, R.id.page10LockImg, "field 'page10LockImg'", ImageView.class);
    target.page11LockImg = Utils.findRequiredViewAsType(source, R.id.page11LockImg, "field 'page11LockImg'", ImageView.class);
    target.page12LockImg = Utils.findRequiredViewAsType(source, R.id.page12LockImg, "field 'page12LockImg'", ImageView.class);
    target.page18LockImg = Utils.findRequiredViewAsType(source, R.id.page18LockImg, "field 'page18LockImg'", ImageView.class);
    target.page30LockImg = Utils.findRequiredViewAsType(source, R.id.page30LockImg, "field 'page30LockImg'", ImageView.class);
    // p30Write and bt_back are bound only for clicks: the fragment has no field for them, so this
    // binding holds the sole reference that unbind() uses.
    view = Utils.findRequiredView(source, R.id.p30Write, "method 'onViewClicked'");
    p30WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears this.target before touching any field, so a second
    // call finds null and throws instead of running against a released fragment.
    Chip4DDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, so the fragment no longer references the
    // old view hierarchy; fragment code that reads these fields afterwards sees null.
    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.id_tip = null;
    target.tvPcfType = null;
    target.tvKey = null;
    target.inquiry = null;
    target.allWrite = null;
    target.allRead = null;
    target.tvDistinguish = null;
    target.DistinguishWrite = null;
    target.tvID = null;
    target.idWrite = null;
    target.tvSecretKey1 = null;
    target.tvSecretKey2 = null;
    target.secretKeyWrite = null;
    target.tvPage7 = null;
    target.tvPage8 = null;
    target.tvPage9 = null;
    target.tvPage10 = null;
    target.tvPage11 = null;
    target.tvPage12 = null;
    target.tvPage18 = null;
    target.tvPage30 = null;
    target.turn40 = null;
    target.turn80 = null;
    target.tvRoundNumber = null;
    target.tvSign = null;
    target.tv4Dkey = null;
    target.ll_key = null;
    target.chipCopy = null;
    target.llChipEdit = null;
    target.tvPassword = null;
    target.imgChipType = null;
    target.btChipEdit = null;
    target.llChipDetail = null;
    target.pwdWrite = null;
    target.ll_password = null;
    target.ll_80_detail = null;
    target.all_read_40 = null;
    target.pwdLock = null;
    target.pwdLockImg = null;
    target.DistinguishLock = null;
    target.distinguishWriteLockImg = null;
    target.idLock = null;
    target.tvSupportChip = null;
    target.idLockImg = null;
    target.secretKeyLock = null;
    target.secretKeyLockImg = null;
    target.page7LockImg = null;
    target.page8LockImg = null;
    target.page9LockImg = null;
    target.page10LockImg = null;
    target.page11LockImg = null;
    target.page12LockImg = null;
    target.page18LockImg = null;
    target.page30LockImg = null;

    // Each anonymous listener holds the fragment through the captured target, so leaving listeners
    // attached would keep the fragment reachable from its views; the binding's own view references
    // are cleared as well.
    inquiryView.setOnClickListener(null);
    inquiryView = null;
    allWriteView.setOnClickListener(null);
    allWriteView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
    distinguishWriteView.setOnClickListener(null);
    distinguishWriteView = null;
    idWriteView.setOnClickListener(null);
    idWriteView = null;
    secretKeyWriteView.setOnClickListener(null);
    secretKeyWriteView = null;
    turn40View.setOnClickListener(null);
    turn40View = null;
    turn80View.setOnClickListener(null);
    turn80View = null;
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    btChipEditView.setOnClickListener(null);
    btChipEditView = null;
    pwdWriteView.setOnClickListener(null);
    pwdWriteView = null;
    allRead40View.setOnClickListener(null);
    allRead40View = null;
    pwdLockView.setOnClickListener(null);
    pwdLockView = null;
    distinguishLockView.setOnClickListener(null);
    distinguishLockView = null;
    idLockView.setOnClickListener(null);
    idLockView = null;
    secretKeyLockView.setOnClickListener(null);
    secretKeyLockView = null;
    p30WriteView.setOnClickListener(null);
    p30WriteView = null;
    // bt_back is the last of the eighteen; a clickable view added to the constructor needs its own
    // matching pair of lines here.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
