/*
 * Animates any content view between a thumbnail rectangle on screen and a centered, full-screen
 * fitted position, fading a black background as it goes. initParams computes a start transform
 * from thumbRect and an end transform from this layout's size, and dispatchDraw draws contentView
 * through whichever transform is current. zoomOut, or an entering state, sets drawPending; the
 * next draw then calls startTransition, whose animator rewrites currentParams each frame and
 * invalidates. In STATE_NORMAL the children are drawn normally and none of this applies.
 */
package com.jude.swipbackhelper;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

/**
 * 支持任意view分享动画
 */
public abstract class ZoomLayout extends FrameLayout {

    private Rect thumbRect;  //原始view的位置
    private int offset = 0;  //特大图的高偏移
    private float widthHeightRatio; //特大图宽高比
    private int baseWidth, baseHeight;//显示的基准宽高

    /**
     * startParams holds the thumbnail rectangle at alpha 0 and endParams the fitted rectangle at
     * alpha 255; neither changes after initParams, while currentParams is a separate copy that the
     * animator mutates and dispatchDraw reads.
     */
    private ZoomTransform startParams, endParams, currentParams;
    ValueAnimator animator;
    private boolean drawPending;//是否在等待动画开启
    boolean animating;//是否在动画过程中
    private boolean exitDisabled;//是否禁止退出
    private ZoomTransform lastParams;//上次有效的参数
    TransformListener transformListener;//进入退出监听
    protected ZoomState state;//状态
    public View contentView;//点击事件绑定的view
    private Matrix matrix = new Matrix();//处理大图的缩放变换

    protected ZoomLayout(Context context) {
        super(context);
    }

    public void setOnTransformListener(TransformListener transformListener) {
        this.transformListener = transformListener;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setWidthAndHeightRatio(float widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
    }

    //API 21 起，设了全屏或稳定布局标志时按全屏布局计算
    private boolean usesFullscreenLayout(View v) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ((v.getSystemUiVisibility() & (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE))
                != 0);
    }

    private void initParams() {
        //已经初始化好了，直接用即可
        if (startParams != null && endParams != null && currentParams != null) return;
        //还没有初始化完成，直接跳过
        if (getWidth() == 0 || getHeight() == 0) return;
        baseWidth = getShortSide(getContext());
        baseHeight = getLongSideWithOffset(getContext(), offset);
        //开始状态参数
        startParams = new ZoomTransform();
        startParams.alpha = 0;
        // A null thumbRect becomes an empty Rect, which later makes startTransition skip the
        // animation.
        if (thumbRect == null) thumbRect = new Rect();
        startParams.left = thumbRect.left;
        startParams.top = thumbRect.top;
        startParams.width = thumbRect.width();
        startParams.height = thumbRect.height();

        //按原始view与大图的宽高比决定以宽还是以高为准
        if ((float) thumbRect.width() / thumbRect.height() >= widthHeightRatio) {
            startParams.scale = Math.max(
                    thumbRect.width() / (float) baseWidth,
                    (widthHeightRatio > 0.4f
                            ? thumbRect.width() / widthHeightRatio
                            : thumbRect.height()) / (float) baseHeight
            );
        } else {
            startParams.scale = Math.max(
                    thumbRect.height() * widthHeightRatio / (float) baseWidth,
                    thumbRect.height() / (float) baseHeight);
        }
        //目标状态参数
        endParams = new ZoomTransform();
        // Fits the base size inside the layout without distortion; a 1080x1920 layout on a
        // 1080x1920 base gives scale 1, a 1080x1920 rectangle, left 0 and top 0.
        endParams.scale = Math.min(getWidth() / (float) baseWidth, getHeight() / (float) baseHeight);
        endParams.alpha = 255;
        int width = (int) (endParams.scale * baseWidth);
        int height = (int) (endParams.scale * baseHeight);
        endParams.left = (getWidth() - width) / 2f;
        // With a full-screen or stable layout flag the top stays at 0 instead of being centered
        // vertically.
        endParams.top =
                usesFullscreenLayout(this)
                        ? 0 : (getHeight() - height) / 2f;
        endParams.width = width;
        endParams.height = height;
        //当前状态参数
        if (state == ZoomState.STATE_IN) {
            currentParams = startParams.clone();
        } else if (state == ZoomState.STATE_OUT) {
            currentParams = endParams.clone();
        }
        // The shown code assigns lastParams here but never reads it.
        lastParams = endParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (state != ZoomState.STATE_OUT && state != ZoomState.STATE_IN) {
            //正常状态
            try {
                // Any exception from drawing the children is printed, and that frame is skipped.
                super.dispatchDraw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Transforms are built lazily here because the layout size is only known once layout has
        // happened.
        if (startParams == null || endParams == null || currentParams == null) initParams();
        if (currentParams == null) {
            super.dispatchDraw(canvas);
            return;
        }
        setBackgroundAlpha(currentParams.alpha);

        //绘制缩放过程中的值
        final int restoreCount = canvas.getSaveCount();
        matrix.setScale(currentParams.scale, currentParams.scale);
        // This shift centers the scaled base image inside the clip rectangle. With scale 0.185 and
        // a 200x100 rectangle, the width shift is about 0, and the height shift is
        // -(1920*0.185-100)/2, about -127.8, so the image is cropped equally at top and bottom.
        final float extraWidth = -(baseWidth * currentParams.scale - currentParams.width) / 2f;
        final float extraHeight = -(baseHeight * currentParams.scale - currentParams.height) / 2f;
        matrix.postTranslate(extraWidth, extraHeight);
        // The canvas is translated to the rectangle's corner first, so the clip and the matrix
        // work in the rectangle's local coordinates; restoreToCount undoes all three.
        canvas.translate(currentParams.left, currentParams.top);
        canvas.clipRect(0, 0, currentParams.width, currentParams.height);
        canvas.concat(matrix);
        if (contentView != null) contentView.draw(canvas);
        canvas.restoreToCount(restoreCount);

        //如果有等待中的动画，开启
        if (drawPending) {
            Log.d("VideoDrag", "dispatchDraw: " + state + "    开始动画");
            Log.d("VideoDrag", "dispatchDraw: " + state + "    开始动画");
            startTransition();
        }
    }

    //触发退出
    public void zoomOut() {
        // The animating flag stops a second exit from starting while a transition is still
        // running.
        if (animating) return;
        animating = true;
        // The view's own scale is reset, so it does not add to the matrix scale applied in
        // dispatchDraw.
        if (getScaleX() != 1) {
            setScaleX(1);//取消内部缩放比例
            setScaleY(1);
        }
        drawPending = true;
        state = ZoomState.STATE_OUT;
        this.invalidate();
    }

    //开始播放过渡动画
    private void startTransition() {
        // drawPending is cleared first, so the invalidations made by the animator do not start a
        // second transition.
        drawPending = false;
        //没有当前参数，终止动画
        if (currentParams == null) {
            animating = false;
            return;
        }
        //如果原始view没有确定位置，直接退出
        if (thumbRect != null &&
                thumbRect.left == 0 && thumbRect.top == 0 &&
                thumbRect.right == 0 && thumbRect.bottom == 0) {
            if (transformListener != null) {
                transformListener.onStateEnd(state);
                if (state == ZoomState.STATE_IN) setBackgroundAlpha(255);
            }
            if (state == ZoomState.STATE_IN) state = ZoomState.STATE_NORMAL;
            animating = false;
            return;
        }
        animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder animTransform;
        PropertyValuesHolder animAlpha;
        PropertyValuesHolder animLeft;
        PropertyValuesHolder animTop;
        PropertyValuesHolder animWidth;
        PropertyValuesHolder animHeight;
        if (state == ZoomState.STATE_IN) {
            // The string keys are only labels for applyAnimatedValues to read back, so the two
            // sets of names must match. Entering runs from start to end values and exiting runs
            // the reverse, each over 250 ms.
            animTransform = PropertyValuesHolder.ofFloat("animScale", startParams.scale, endParams.scale);
            animAlpha = PropertyValuesHolder.ofInt("animAlpha", startParams.alpha, endParams.alpha);
            animLeft = PropertyValuesHolder.ofFloat("animLeft", startParams.left, endParams.left);
            animTop = PropertyValuesHolder.ofFloat("animTop", startParams.top, endParams.top);
            animWidth = PropertyValuesHolder.ofFloat("animWidth", startParams.width, endParams.width);
            animHeight = PropertyValuesHolder.ofFloat("animHeight", startParams.height, endParams.height);
            animator.setDuration(250);
            animator.setValues(animTransform, animAlpha, animLeft, animTop, animWidth, animHeight);
        } else if (state == ZoomState.STATE_OUT) {
            animTransform = PropertyValuesHolder.ofFloat("animScale", endParams.scale, startParams.scale);
            animAlpha = PropertyValuesHolder.ofInt("animAlpha", endParams.alpha, startParams.alpha);
            animLeft = PropertyValuesHolder.ofFloat("animLeft", endParams.left, startParams.left);
            animTop = PropertyValuesHolder.ofFloat("animTop", endParams.top, startParams.top);
            animWidth = PropertyValuesHolder.ofFloat("animWidth", endParams.width, startParams.width);
            animHeight = PropertyValuesHolder.ofFloat("animHeight", endParams.height, startParams.height);
            animator.setDuration(250);
            animator.setValues(animTransform, animAlpha, animLeft, animTop, animWidth, animHeight);
        }
        animator.addUpdateListener(this::applyAnimatedValues);
        // The end-of-animation handling lives in ZoomAnimatorListener, which is given this layout.
        animator.addListener(new ZoomAnimatorListener(this));
        animator.start();
    }

    /**
     * Copies each animated value into currentParams and invalidates, so the next dispatchDraw uses
     * it. The casts rely on alpha being animated with ofInt and the other values with ofFloat.
     */
    private void applyAnimatedValues(ValueAnimator animation) {
        currentParams.alpha = (int) animation.getAnimatedValue("animAlpha");
        currentParams.scale = (float) animation.getAnimatedValue("animScale");
        currentParams.left = (float) animation.getAnimatedValue("animLeft");
        currentParams.top = (float) animation.getAnimatedValue("animTop");
        currentParams.width = (float) animation.getAnimatedValue("animWidth");
        currentParams.height = (float) animation.getAnimatedValue("animHeight");
        ZoomLayout.this.invalidate();
    }

    //获取屏幕较短边的边长的像素数
    public static int getShortSide(Context mContext) {
        // Uses the whole default display metrics rather than this view's size; on a 1080x1920
        // screen this returns 1080 in either orientation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        return Math.min(widthPixels, heightPixels);
    }

    //获取屏幕较长边的边长的像素数，带有裁剪偏移量
    public static int getLongSideWithOffset(Context mContext, int offset) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // On a 1080x1920 screen with offset 0 this returns 1920; initParams passes the offset
        // field, which starts at 0.
        return Math.max(widthPixels, heightPixels) - offset;
    }

    @Keep
    public void setBackgroundAlpha(int alpha) {
        // Clamps alpha to 0..255 and places it in the top byte with RGB all zero, so 128 gives
        // 0x80000000, a half-transparent black.
        alpha = Math.min(255, Math.max(0, alpha));
        int color = alpha << 24 | (0 & 0x00ffffff);
        this.setBackgroundColor(color);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        // Binding the click here means tapping the content starts the exit unless exitDisabled is
        // set.
        contentView.setOnClickListener(this::onContentClick);
    }

    private void onContentClick(View v) {
        if (exitDisabled) return;
        zoomOut();
    }

    public interface TransformListener {
        void onStateStart(ZoomState state);

        void onStateEnd(ZoomState state);
    }

    public enum ZoomState {
        STATE_NORMAL,
        STATE_IN,
        STATE_OUT
    }

    public static class ZoomTransform implements Cloneable {
        public float left;
        public float top;
        public float width;
        public float height;
        public float scale;
        public int alpha;

        @Override
        public ZoomTransform clone() {
            try {
                // All fields are primitives, so the shallow copy is fully independent; changing
                // currentParams never alters startParams or endParams.
                return (ZoomTransform) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                // This fallback copies all six fields by hand, giving the same result as
                // super.clone().
                ZoomTransform ret = new ZoomTransform();
                ret.left = left;
                ret.top = top;
                ret.width = width;
                ret.height = height;
                ret.alpha = alpha;
                ret.scale = scale;
                return ret;
            }
        }
    }
}
