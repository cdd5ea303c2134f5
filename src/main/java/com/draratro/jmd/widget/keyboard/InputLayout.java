/*
 * Hosts an on-screen keyboard that edits a bound KeyboardEditText while mirroring its text and
 * cursor into a display field inside this layout. attachEditText makes the first field the target,
 * copies its length limit, links both fields' selections and shows the keyboard. Every attached
 * field also gets a touch hook that makes it the target when a finger lifts. Key presses arrive in
 * onKey, which edits the target's Editable and then copies the result into the display field.
 * letterKeyboard, symbolKeyboard and alternateKeyboard are public and must be assigned by the
 * caller before the keys that use them.
 */
package com.draratro.jmd.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.draratro.jmd.R;

import java.util.List;

public class InputLayout extends RelativeLayout implements KeyboardView.OnKeyboardActionListener {
    /**
     * The field currently typed into; null until attachEditText receives a non-null field.
     */
    private KeyboardEditText inputEditText;
    private SelectEditText displayEditText;
    public Keyboard letterKeyboard;
    public Keyboard numericKeyboard;
    public Keyboard symbolKeyboard;
    public Keyboard alternateKeyboard;
    private boolean shifted;
    private MultiKeyboardView keyboardView;
    private OnKeyClickListener keyClickListener;
    private Keyboard currentKeyboard;
    /**
     * The mode given to the last showKeyboard call; reopenKeyboard and the -21 key read it.
     */
    private int keyboardMode;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 按当前键盘模式重新显示键盘
     */
    private void reopenKeyboard() {
        showKeyboard(keyboardMode);
    }

    private void hideKeyboardView() {
        keyboardView.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_input_box, this);
        keyboardView = findViewById(R.id.keyboard_view);
        displayEditText = findViewById(R.id.display_edit_text);
        RelativeLayout keyboardContainer = findViewById(R.id.layout_touch);
    }

    /**
     * Each call resets shift, loads a fresh keyboard from xml_keyboard_stared and records it as
     * current. The mode is only stored, so the same layout appears for any mode. The view is
     * hidden, then shown again with this class as its listener.
     */
    private void showKeyboard(final int mode) {
        shifted = false;
        keyboardMode = mode;
        hideKeyboardView();
        setVisibility(VISIBLE);

        numericKeyboard = new Keyboard(getContext(), R.xml.xml_keyboard_stared);
        setmCurrentKeyboard(numericKeyboard);
        keyboardView.setKeyboard(numericKeyboard);

        keyboardView.setVisibility(VISIBLE);
        keyboardView.setOnKeyboardActionListener(this);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // With no selection, the character before the cursor goes: cursor 5 gives delete(4, 5). A
        // selection from 2 to 6 removes 2..6. At cursor 0 the index clamps to 0 and delete(0, 0)
        // does nothing. The same range is cut from the display field, which must hold the same
        // text.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (inputEditText != null) {
                final int start = inputEditText.getSelectionStart();
                final int end = inputEditText.getSelectionEnd();
                // 判断是否有高亮选择的内容
                int index = (start == end ? start - 1 : start);
                if (index < 0) {
                    index = 0;
                }
                inputEditText.getEditableText().delete(index, end);
                displayEditText.getEditableText().delete(index < 0 ? 0 : index, end);
                displayEditText.setSelection(inputEditText.getSelectionEnd());

            }
        } else if (primaryCode == -20) {
            toggleShift();
        } else if (primaryCode == -8) {
            keyboardView.setVisibility(View.GONE);
            // -8 hides the keyboard view. setmCurrentKeyboard only records a keyboard and does not
            // put it on the view.
            setmCurrentKeyboard(letterKeyboard);
        } else if (primaryCode == -21) {
            // -21: in mode 4 only the recorded keyboard changes. In other modes the view is shown,
            // symbolKeyboard is recorded and the mode becomes 2. Neither path calls
            // keyboardView.setKeyboard.
            if (keyboardMode == 4) {
                setmCurrentKeyboard(alternateKeyboard);
                keyboardMode = 4;
            } else {
                keyboardView.setVisibility(View.VISIBLE);
                setmCurrentKeyboard(symbolKeyboard);
                keyboardMode = 2;
            }
        } else if (primaryCode == -22) {
            hideKeyboardView();
        } else if (primaryCode == -15) {
            // -15 to -19 insert fixed digit strings at the selection start. The check after this
            // chain refreshes the display for exactly that range. These branches need
            // inputEditText to be set.
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), "600");
        } else if (primaryCode == -19) {
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), "300");
        } else if (primaryCode == -18) {
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), "002");
        } else if (primaryCode == -17) {
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), "000");
        } else if (primaryCode == -16) {
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), "601");
        } else {
            // Any other code that is not in MultiKeyboardView.specialKeys and is not -13 or -10 is
            // typed as the character with that code, replacing the selection; 97 types "a". With a
            // selection, the cursor then moves to just after the new character.
            if (!isSpecialKey(primaryCode) && primaryCode != -13 && primaryCode != -10) {
                if (inputEditText != null) {
                    Editable editable = inputEditText.getEditableText();
                    int start = inputEditText.getSelectionStart();
                    int end = inputEditText.getSelectionEnd();
                    String input = Character.toString((char) primaryCode);
                    editable.replace(start, end, input);
                    displayEditText.setText(inputEditText.getEditableText());
                    displayEditText.setSelection(inputEditText.getSelectionEnd());
                    if (start != end) {
                        inputEditText.setSelection(start + input.length());
                    }
                }
            }
        }


        if (primaryCode <= -15 && primaryCode >= -19) {
            displayEditText.setText(inputEditText.getEditableText());
            displayEditText.setSelection(inputEditText.getSelectionEnd());
        }

        // -6 empties both the target and the display field.
        if (primaryCode == -6) {
            if (inputEditText != null) {
                inputEditText.getEditableText().clear();
                displayEditText.getEditableText().clear();
            }
        }

        // With a listener, the OK key hides the keyboard only if onOKKeyClick returns true; with
        // no listener it always hides it.
        if (primaryCode == -13) {
            if (null != keyClickListener) {
                if (keyClickListener.onOKKeyClick()) {
                    hideKeyboardView();
                }
            } else {
                hideKeyboardView();
            }
        }

        // With a listener, the hide key leaves hiding to onHiddenKeyClick; the view is hidden here
        // only when no listener is set.
        if (primaryCode == -7) {
            if (null != keyClickListener) {
                keyClickListener.onHiddenKeyClick();
            } else {
                hideKeyboardView();
            }
        }


    }

    @Override
    public void onPress(int keyCode) {
        if (currentKeyboard != null && currentKeyboard.equals(letterKeyboard)
                && keyCode != -21 && keyCode != -22 && keyCode != -5 && keyCode != -20) {
        }
    }

    public void setOnOKOrHiddenKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void swipeDown() {
    }

    /**
     * On each finger lift, touching the current target while the keyboard shows redraws it in the
     * stored keyboardMode. Touching another field, or any field while the keyboard is hidden,
     * makes that field the target, copies its text and cursor into the display and shows the
     * keyboard with this field's mode.
     */
    private void bindEditText(KeyboardEditText keyboardEditText, final int mode) {
        keyboardEditText.setOnEditTextTouchListenr(new KeyboardEditText.OnEditTextTouchListener() {
            @Override
            public void onEditTextTouch(KeyboardEditText kev, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (kev == inputEditText && isKeyboardVisible()) {
                        reopenKeyboard();
                    } else {
                        inputEditText = kev;
                        displayEditText.setText(kev.getEditableText());
                        displayEditText.setSelection(kev.getSelectionEnd());
                        showKeyboard(mode);
                    }
                }
            }
        });
    }

    private boolean isKeyboardVisible() {
        return keyboardView.getVisibility() == VISIBLE;
    }


    /**
     * 指定一个{@link KeyboardEditText}绑定{@link InputLayout}, 以及键盘模式
     *
     * @param keyboardEditText
     * @param mode
     */
    public void attachEditText(final KeyboardEditText keyboardEditText, final int mode) {
        if (keyboardEditText == null) {
            return ;
        }
        // Only the first attached field sets up the display field and the selection links. Later
        // fields are bound for touch only and become the target when touched.
        if (inputEditText == null) {
            inputEditText = keyboardEditText;
            //初始化输入框并进行对应操作
            displayEditText.setText(keyboardEditText.getEditableText());

            // The limit stays at 20 when the field has no filters or its first filter is not a
            // LengthFilter. LengthFilter.getMax needs API 21, hence the version check.
            int maxLength = 20;
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    //读取EditText的最大长度
                    maxLength = ((InputFilter.LengthFilter) keyboardEditText.getFilters()[0]).getMax();
                }
            } catch (ArrayIndexOutOfBoundsException | ClassCastException e) {
            }
            displayEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            displayEditText.setSelection(keyboardEditText.getSelectionEnd());
            displayEditText.setEditTextSelectChange(new EditTextSelectChangeListener() {
                @Override
                public void onSelectChange(int start, int end) {
                    try {
                        // Moves the target's cursor to follow the display. The equality test and
                        // the skip for end 0 stop the two selection listeners from setting each
                        // other in a loop.
                        if (inputEditText.getSelectionEnd() != end) {
                            if (end != 0) {
                                inputEditText.setSelection(end);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            keyboardEditText.setEditTextSelectChange(new EditTextSelectChangeListener() {
                @Override
                public void onSelectChange(int start, int end) {
                    try {
                        // Acts only while this field is still the target; fields attached later
                        // never get their own selection link.
                        if (keyboardEditText == inputEditText && displayEditText.getSelectionEnd() != end) {
                            //程序设置setSelection时，不让其循环设置。
                            if (end != 0) {
                                displayEditText.setSelection(end);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            showKeyboard(mode);
        }
        bindEditText(keyboardEditText, mode);
    }


    private boolean isSpecialKey(int keyCode) {
        for (int k : MultiKeyboardView.specialKeys) {
            if (keyCode == k) {
                return true;
            }
        }
        return false;
    }

    private void toggleShift() {
        // Shift flips the case of each one-letter key label and moves codes[0] by 32, the ASCII
        // gap between lower and upper case ('a' is 97, 'A' is 65).
        List<Keyboard.Key> keys = letterKeyboard.getKeys();
        shifted = !shifted;
        letterKeyboard.setShifted(shifted);
        if (!shifted) {
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] += 32;
                }
            }
        } else {
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] -= 32;
                }
            }
        }
    }

    private boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        // True when the lowercased label occurs in the alphabet string, so a single letter of
        // either case matches.
        return wordStr.contains(str.toLowerCase());
    }


    public void setmCurrentKeyboard(Keyboard mCurrentKeyboard) {
        this.currentKeyboard = mCurrentKeyboard;
    }

}
