/*
 * Draws a square avatar with rounded corners in one of two modes: a bitmap scaled so its shorter
 * side fills the square and centred on the other axis, or text on a coloured background. The
 * bitmap setters and the setImage overrides turn whatever they get into a Bitmap and switch to
 * picture mode, while setTextAndColor switches to text mode. Both redraw only when something
 * changed, and onDraw then picks the path from displayMode and optionally strokes a border on top.
 * Size and centre come from onSizeChanged, which also fixes the text size, so drawing relies on
 * layout having happened first. The setAvatar and load methods choose between text, a default
 * resource and a load through JMDHttpClient.
 */
package com.draratro.jmd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;

public class AvatarImageView extends AppCompatImageView {

    /**
     * Background colours callers can pick from; inside this class only the first entry is used, as
     * the starting background.
     */
    public static final int[] PALETTE = new int[]{
            0xFF44BB66,
            0xFF55CCDD,
            0xFFBB7733,
            0xFFFF6655,
            0xFFFFBB44,
            0xFF44AAFF
    };

    /**
     * Half the smaller of the padded width and height, set in onSizeChanged; every shape drawn
     * spans 2 * radius on each side.
     */
    private int radius;
    // 0: draws the bitmap, 1: draws the text
    private int displayMode = 0;
    private int backgroundColor = PALETTE[0];
    private int textColor = 0xFFFFFFFF;
    private int borderColor = 0xFFFFFFFF;

    /**
     * ARGB_4444 is used for the text bitmap that is rebuilt on every draw, and the full ARGB_8888
     * for drawable conversion.
     */
    private static final Bitmap.Config LOW_QUALITY_CONFIG = Bitmap.Config.ARGB_4444;
    private static final Bitmap.Config HIGH_QUALITY_CONFIG = Bitmap.Config.ARGB_8888;

    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint circlePaint;
    private Paint borderPaint;
    private Bitmap bitmap;
    /**
     * Rebuilt on each bitmap or multi-letter draw by updateShader and set on backgroundPaint, so
     * backgroundPaint carries it until setTextAndColor replaces that paint.
     */
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private Paint.FontMetrics fontMetrics;
    /**
     * Top-left of the padded area plus radius, so the square hugs the top-left corner when the
     * view is not square.
     */
    private int centerX;
    private int centerY;

    private int borderWidth = 4;
    private float textSizeRatio = 0.4f;
    private float sizeRatio = 0.8f;
    private boolean showBorder = false;
    private String text = "";

    /**
     * Only attributes actually present in the XML are visited, so any missing one keeps its field
     * default; must run before initPaints, which copies textColor, borderColor and borderWidth
     * into the paints.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarImageView);
        if (typedArray == null) {
            return;
        }
        int count = typedArray.getIndexCount();
        for (int t = 0; t < count; t++) {
            int attr = typedArray.getIndex(t);
            if (attr == R.styleable.AvatarImageView_avatarImageViewTextSizeRatio) {
                textSizeRatio = typedArray.getFloat(attr, 0.4f);
            } else if (attr == R.styleable.AvatarImageView_avatarImageViewSizeRatio) {
                sizeRatio = typedArray.getFloat(attr, 0.8f);
            } else if (attr == R.styleable.AvatarImageView_avatarImageViewBorderWidth) {
                borderWidth = typedArray.getDimensionPixelSize(attr, 4);
            } else if (attr == R.styleable.AvatarImageView_avatarImageViewBorderColor) {
                borderColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.AvatarImageView_avatarImageViewTextColor) {
                textColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.AvatarImageView_avatarImageViewBorder) {
                showBorder = typedArray.getBoolean(attr, false);
            }
        }
        typedArray.recycle();
    }

    /**
     * Creates the paints once per view; later colour changes go through setTextColor,
     * updatePaintColors or a new backgroundPaint in setTextAndColor rather than re-running this.
     */
    private void initPaints() {
        shaderMatrix = new Matrix();
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Called before each single-letter draw so the paints follow backgroundColor and textColor;
     * the comparisons skip setColor when nothing changed.
     */
    private void updatePaintColors() {
        if (backgroundColor != circlePaint.getColor()) {
            circlePaint.setColor(backgroundColor);
        }
        if (textColor != textPaint.getColor()) {
            textPaint.setColor(textColor);
        }
    }

    private void updateTextMetrics() {
        // Text height scales with the diameter: radius 40 and ratio 0.4 give 0.4 * 80 = 32 px.
        float textSize = textSizeRatio * 2.0f * radius;
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * Skips readAttributes, so all field defaults apply.
     */
    public AvatarImageView(Context context) {
        super(context);
        initPaints();
    }

    public AvatarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
        initPaints();
    }

    public AvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
        initPaints();
    }

    /**
     * randomColor becomes the background; nothing is redrawn unless the mode, the text (compared
     * null-safely) or the colour differs.
     */
    public void setTextAndColor(String text, int randomColor) {
        if (displayMode != 1 || !equalStrings(text, this.text) ||
                randomColor != backgroundColor) {
            this.text = text;
            backgroundColor = randomColor;
            displayMode = 1;
            // A fresh Paint drops any shader drawShader left on the old one, so the single-letter
            // path fills with the plain colour.
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setStyle(Paint.Style.FILL);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In text mode a null text draws nothing but the optional border; the border, when
        // enabled, is drawn last so it sits on top.
        if (bitmap != null && displayMode == 0) {
            drawBitmap(canvas);
        } else if (text != null && displayMode == 1) {
            drawText(canvas);
        }
        if (showBorder) {
            drawBorder(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Uses the smaller inner side: 120 x 81 content gives radius 81 / 2 = 40 by integer
        // division.
        radius = innerWidth >= innerHeight ? (innerHeight / 2) : (innerWidth / 2);
        centerX = getPaddingLeft() + radius;
        centerY = getPaddingTop() + radius;
        // Text size depends on radius, so it is recomputed on every size change.
        updateTextMetrics();
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the current content stays; a failed drawable conversion
        // ends here too.
        if (bitmap == null) {
            return;
        }
        // Compared by reference, so passing the same Bitmap object again after changing its pixels
        // does not redraw while in picture mode.
        if (displayMode != 0 || bitmap != this.bitmap) {
            this.bitmap = bitmap;
            displayMode = 0;
            invalidate();
        }
    }

    public void setDrawable(Drawable drawable) {
        Bitmap bmp = drawableToBitmap(drawable);
        setBitmap(bmp);
    }

    /**
     * super is not called, so ImageView itself holds no drawable and the picture reaches the
     * screen only through this class's onDraw.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Context.getDrawable exists from API 21; older versions go through Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            setDrawable(getContext().getDrawable(resId));
        } else {
            setDrawable(getContext().getResources().getDrawable(resId));
        }
    }

    /**
     * Updates textPaint directly; createTextBitmap reads textColor itself, so both text paths pick
     * up the change on the next draw.
     */
    public void setTextColor(int color) {
        if (textColor != color) {
            textColor = color;
            textPaint.setColor(textColor);
            invalidate();
        }
    }

    private void drawText(Canvas canvas) {
        // Several characters are rendered into a new off-screen bitmap on every draw and painted
        // through the shader; radius 40 and sizeRatio 0.8 give size 50 and a 100 x 100 bitmap
        // whose centre is placed on the view centre.
        if (text.length() == 1) {
            drawSingleLetter(canvas);
        } else {
            int textBitmapSize = (int) (radius / sizeRatio);
            Bitmap textBitmap = createTextBitmap(textBitmapSize);
            drawShader(canvas, textBitmap, false);
        }
    }

    private void drawSingleLetter(Canvas canvas) {
        updatePaintColors();
        canvas.drawRoundRect(new RectF(centerX - radius,centerY - radius,centerX + radius, centerY + radius),9,9, backgroundPaint);
        // With top -30 and bottom 8 the sum is -22, so the baseline sits 11 px below centerY and
        // the text box spans centerY - 19 to centerY + 19, centred vertically.
        canvas.drawText(text, 0, text.length(), centerX, centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2, textPaint);
    }

    private void drawBitmap(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        drawShader(canvas, bitmap, true);
    }

    /**
     * The shader's local matrix places the bitmap in view coordinates, so the round rect works as
     * a window showing only the part of the bitmap under it.
     */
    private void drawShader(Canvas canvas, Bitmap bitmap, boolean cropToCircle) {
        updateShader(bitmap, cropToCircle);
        backgroundPaint.setShader(shader);
        canvas.drawRoundRect(new RectF(centerX - radius,centerY - radius,centerX + radius, centerY + radius),9,9, backgroundPaint);
    }

    private void updateShader(Bitmap bitmap, boolean cropToCircle) {
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.reset();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (cropToCircle) {
            int minSize = Math.min(bitmapWidth, bitmapHeight);
            // The shorter side is scaled to the diameter: a 200 x 100 bitmap with radius 40 gets
            // scale 0.8 and becomes 160 x 80.
            float scale = (2.0f * radius) / minSize;
            shaderMatrix.setScale(scale, scale);
            if (bitmapWidth > bitmapHeight) {
                float widthScaled = bitmapWidth * scale;
                // Continuing that example with no padding, dx = 80 - 40 = 40, so shifting left by
                // 40 leaves the middle 80 px of the width inside the square.
                float dx = (widthScaled / 2.0f) - radius - getPaddingLeft();
                shaderMatrix.postTranslate(-dx, getPaddingTop());
            } else {
                float heightScaled = bitmapHeight * scale;
                float dy = (heightScaled / 2.0f) - radius - getPaddingTop();
                shaderMatrix.postTranslate(getPaddingLeft(), -dy);
            }
        } else {
            // Unscaled: moves the bitmap centre to (centerX, centerY); a 100 x 100 bitmap with
            // radius 40 and no padding shifts by -10 on each axis.
            int dx = (bitmapWidth * 1 / 2) - radius - getPaddingLeft();
            int dy = (bitmapHeight * 1 / 2) - radius - getPaddingTop();
            shaderMatrix.postTranslate(-dx, -dy);
        }
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * BitmapDrawables return their backing Bitmap; other drawables are drawn into a new ARGB_8888
     * bitmap at their intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bmp;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so one pixel is enough to hold its
                // colour.
                bmp = Bitmap.createBitmap(1, 1, HIGH_QUALITY_CONFIG);
            } else {
                // Bitmap.createBitmap throws for a width or height of zero or less, such as the -1
                // intrinsic size of drawables without one; the catch then returns null and
                // setBitmap ignores it.
                bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        HIGH_QUALITY_CONFIG);
            }
            Canvas canvas = new Canvas(bmp);
            // Drawable bounds start empty, so without this nothing would be drawn into the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap createTextBitmap(int size) {
        // A square of twice size, so the round rect with corner radius size below is a full circle
        // of the background colour.
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, LOW_QUALITY_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(0, 0, size * 2, size * 2),size,size, paint);
        // Same size formula as updateTextMetrics, based on radius rather than on the bitmap size.
        paint.setTextSize(textSizeRatio * radius * 2.0f);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        canvas.drawText(text, 0, text.length(), size, size + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2, paint);
        return bitmap;
    }

    private void drawBorder(Canvas canvas) {
        int cornor = 9;
        // The stroke is centred on its path, so the rect is inset by half borderWidth to keep the
        // line inside the square; width 4 gives a 2 px inset, and odd widths lose half a pixel to
        // integer division.
        canvas.drawRoundRect(new RectF(centerX - radius + borderWidth / 2, centerY - (radius - borderWidth / 2), centerX +radius-borderWidth/2,centerY + radius-borderWidth/2), cornor, cornor, borderPaint);
    }

    /**
     * Null-safe equality: two nulls are equal, one null against a string is not.
     */
    private boolean equalStrings(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        } else {
            if (str2 == null) {
                return false;
            } else {
                return str1.equals(str2);
            }
        }
    }


    /**
     * The picture at url, or the given default picture when there is no url.
     */
    public void setAvatar(String url, int defaultRes) {
        if (url == null || url.isEmpty()) {
            setImageResource(defaultRes);
        } else {
            loadAvatar(url, defaultRes);
        }
    }

    /**
     * The picture at url; with no url, the first character of the name on a coloured disc (no
     * name either: the default picture).
     */
    public void setAvatar(String name, String url, int defaultRes) {
        // A text avatar is used only when the url is missing and the name has at least one
        // character; otherwise the url or defaultRes path decides.
        if ((url == null || url.isEmpty()) && name != null && !name.isEmpty()) {
            setTextAndColor(name.substring(0, 1), getResources().getColor(R.color.avatar_event));
        } else {
            setAvatar(url, defaultRes);
        }
    }

    /**
     * 加载头像
     */
    public void loadAvatar(String url, int tag) {
        // Hands the url, this view and the int through to JMDHttpClient; from setAvatar the int is
        // the defaultRes.
        JMDHttpClient.loadAvatar(url, this, tag);
    }

    /**
     * 加载头像或者文本
     */
    public void loadAvatarOrText(String text, String url, int randomPosition) {
        // Text is shown only for the exact fixed prefix followed by the string null, and text must
        // then hold at least one character; any other url goes to the loader.
        if (url.equals("http://oss.avatars.example" + "null")) {
            setTextAndColor(text.substring(0, 1), getResources().getColor(R.color.avatar_event));
        } else {
            JMDHttpClient.loadAvatar(url, this, randomPosition);
        }
    }

}
