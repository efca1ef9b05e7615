/*
 * A progress bar drawn as a rounded-rectangle outline in currentColor, filled from the left in
 * proportion to progress / maxProgress. The fill is first painted into an offscreen bitmap clipped
 * to the progress width. That bitmap then becomes a BitmapShader for a rounded-rectangle fill, so
 * the filled part follows the rounded corners. onMeasure chooses the height and rebuilds the
 * paints, bounds and buffer when the size changes; setProgress stores the value and requests a
 * redraw.
 */
package com.garlelor.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.StyleableAttrs;

/**
 * 自定义进度条控件：带边框的圆角矩形，按进度比例填充颜色。
 */
public class FlickerProgressBar extends View {
    private static final int DEFAULT_BORDER_WIDTH_DP = 1;
    private static final int DEFAULT_TEXT_SIZE_SP = 12;
    private static final int DEFAULT_COORNER_RADIUS_DP = 0;

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    /**
     * In dp. onMeasure converts it when the height mode is AT_MOST, or UNSPECIFIED with no size.
     */
    private int defaultHeight = 35;

    // Layout Dimensions
    private Rect textBounds;
    private RectF bounds;

    BitmapShader shader;

    // Progress
    private float progress;
    private float maxProgress;
    private int borderWidth;
    private int cornerRadius;

    // Colors
    private int primaryColor;
    private int secondaryColor;
    private int currentColor;
    private boolean useSecondaryColor;

    // Painting
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Paint strokePaint;
    private Paint fillPaint;

    // Text
    private Paint textPaint;
    private int textSize;
    private String progressText;

    private float reservedFloat;
    private boolean reservedFlag;
    private Thread reservedThread;

    public FlickerProgressBar(Context context) {
        this(context, null);
    }

    public FlickerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlickerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Default configurations
        this.maxProgress = 100;

        readAttributes(attrs);
    }

    // Read Attributes from XML
    private void readAttributes(AttributeSet attrs) {
        // Indices 0 to 4 are read as border width, primary colour, corner radius, secondary colour
        // and text size, and the numeric fallbacks are used as pixels with no dp or sp conversion.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.FlickerProgressBar);
        try {
            this.textSize = (int) a.getDimension(4,
                    DEFAULT_TEXT_SIZE_SP);
            this.primaryColor = a.getColor(1, getResources().getColor(R.color.theme_color));
            this.secondaryColor = a.getColor(3, getResources().getColor(R.color.theme_color));
            this.cornerRadius = (int) a.getDimension(2,
                    DEFAULT_COORNER_RADIUS_DP);
            this.borderWidth = (int) a.getDimension(0,
                    DEFAULT_BORDER_WIDTH_DP);
        } finally {
            a.recycle();
        }
    }

    private void initPaints() {
        // Initialize Paints
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);

        // Fill Paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // Text configurations
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();

        // Layout dimensions
        bounds = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);

        // Default colors
        if(useSecondaryColor)
            currentColor = secondaryColor;
        else
            currentColor = primaryColor;

        createBuffer();
    }

    /**
     * 此方法创建绘图Buffer，用于简易的绘图操作。
     * */
    private void createBuffer() {
        // The measured width and height must both exceed borderWidth, because Bitmap.createBitmap
        // throws IllegalArgumentException for a zero or negative size.
        bitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get View Dimensions
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST ignores the parent's limit and uses the default height; at density 2
                // that is 70 px, even if the limit is smaller.
                height = dpToPx(defaultHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = heightSize > 0 ? heightSize : dpToPx(defaultHeight);
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = 0;
                break;
        }

        // MUST CALL THIS!
        setMeasuredDimension(width, height);

        // Paints, bounds and the buffer are rebuilt whenever the measured size changes.
        if (bitmap == null || bitmap.getWidth() != width - borderWidth
                || bitmap.getHeight() != height - borderWidth)
            initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Call super
        super.onDraw(canvas);

        // Draw background
        drawBackground(canvas);

        // Draw Progress
        drawProgress(canvas);
    }

    private void drawBackground(Canvas canvas) {
        strokePaint.setColor(currentColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * 绘制进度
     * */
    @SuppressLint("WrongConstant")
    private void drawProgress(Canvas canvas) {
        fillPaint.setColor(currentColor);

        // 获取需要填充的区域比例
        float fprogress = (progress / maxProgress) * getMeasuredWidth();

        // 绘制底层内容(把Canvas截取到填充的区域)
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Example: progress 30 of 100 on a 200 px wide bar gives fprogress 60, so bitmap columns 0
        // to 60 are filled and the rest stay transparent after the clear above.
        bitmapCanvas.save(Canvas.CLIP_SAVE_FLAG);
        bitmapCanvas.clipRect(0, 0, fprogress, getMeasuredHeight());
        bitmapCanvas.drawColor(currentColor);
        bitmapCanvas.restore();

        // 绘制前景Buffer
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
    }

    private void drawText(Canvas canvas) {
        textPaint.setColor(currentColor);

        // Draw Text
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // The integer division happens before the cast, so half pixels are dropped: (200 - 35) / 2
        // gives 82.
        float x = (float) ((getMeasuredWidth() - textWidth) / 2);
        float y = (float) ((getMeasuredHeight() + textHeight) / 2);
        canvas.drawText(progressText, x, y, textPaint);
    }

    /**
     * 绘制文字内容 - 带裁剪效果
     * */
    @SuppressLint("WrongConstant")
    private void drawClippedText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);

        // This uses textBounds and progressText as left by the latest drawText call, so drawText
        // must run first.
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // 获取文本绘制的坐标
        float x = (float) ((getMeasuredWidth() - textWidth) / 2);
        float y = (float) ((getMeasuredHeight() + textHeight) / 2);

        // 获取文本剪裁区
        float clipEnd = (progress / maxProgress) * getMeasuredWidth();
        // White text is drawn only where the fill reaches past the text start. The clip ends at
        // whichever is smaller: the fill edge or 1.1 times the text width past x.
        if(clipEnd > x) {
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipRect(x, 0, Math.min(clipEnd, x + textWidth * 1.1f), getMeasuredHeight());
            canvas.drawText(progressText, x, y, textPaint);
            canvas.restore();
        }
    }

    /**
     * Progress is not clamped: a value above the maximum fills the whole width, and a negative
     * value leaves the fill empty.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    private String getProgressText() {
        return "";
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The result is truncated, not rounded: 35 dp at density 2.75 is 96.25, which becomes 96
        // px.
        return (int) (dp * density);
    }

    /**
     * No redraw is requested here, so the new maximum shows on the next invalidate, for example
     * the next setProgress.
     */
    public void setMaxProgress(float p) {
        this.maxProgress = p;
    }
}
