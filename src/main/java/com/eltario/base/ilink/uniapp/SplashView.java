/*
 * Draws a loading animation by switching between drawing phases: onDraw hands the canvas to the
 * current PanDraw, and the first phase rotates a ring of small circles around the view centre.
 * loadingCompleted cancels that rotation and installs a phase that pulls the circles into the
 * centre. When that animation ends, its listener installs a final phase that opens a growing hole
 * from the centre by painting everything outside a radius white. Each phase starts its own
 * ValueAnimator in its constructor and writes a shared field (angle, ring radius or hole radius)
 * that the next invalidate-triggered draw reads. The size fields come from onSizeChanged, so the
 * view must be laid out before the phases can centre correctly.
 */
package com.eltario.base.ilink.uniapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.eltario.base.ilink.R;

public class SplashView extends View {

    /**
     * Both stay 0 until onSizeChanged runs, so a draw before layout centres everything on the
     * top-left corner.
     */
    private int mWidth,mHight;
    private Paint mPaint;
    private float mRotationAngle;//旋转的角度
    /**
     * ShrinkDraw overwrites this field while it animates and leaves it at 0, so the ring stays
     * collapsed afterwards.
     */
    private int mBigCircleRadius = 120;//大圆的半径
    private int mSmallCircleRadius = 18;//小球的半径
    private int mDiffusionRadius;//水波纹的半径
    private PanDraw mPanDraw;//画布画笔的抽象类
    /**
     * The array has six entries, all the same theme colour, and its length sets the spacing
     * between circles, 360 / 6 = 60 degrees. The initializer runs after the View constructor, so
     * getResources() is already usable here.
     */
    private int[] mColorCombination = new int[]{
            getResources().getColor(R.color.themecolor),getResources().getColor(R.color.themecolor),getResources().getColor(R.color.themecolor),getResources().getColor(R.color.themecolor)
            ,getResources().getColor(R.color.themecolor),getResources().getColor(R.color.themecolor)
    };//小球的颜色组合
    /**
     * Holds only the rotation animator; the shrink and diffusion phases use local animators, so
     * the cancel calls here reach the rotation alone.
     */
    private ValueAnimator valueAnimator;
    /**
     * Example: for a 1080 x 1920 view, sqrt(1080² + 1920²) ≈ 2202.9, which halves to 1101, the
     * distance from the centre to a corner.
     */
    private int mDiagonal;//根据屏幕宽高求得的屏幕对角线长度的一半

    public SplashView(Context context) {
        super(context);
        init();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHight = h;
        mDiagonal = (int) (Math.sqrt(w * w + h * h) / 2);
    }

    /**
     * 加载完成后调用此方法，停止小球旋转并开始收缩动画
     */
    public void loadingCompleted() {
        // If this runs before the first draw, valueAnimator is still null and mPanDraw is already
        // set, so the rotation never starts.
        if (valueAnimator != null)
            valueAnimator.cancel();
        mPanDraw = new ShrinkDraw();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The rotation repeats endlessly, so it is stopped once the splash is removed.
        if (valueAnimator != null)
            valueAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw with no phase set starts the rotation. A phase is built only when none
        // exists, because building one starts a new animator.
        if (mPanDraw == null)
            mPanDraw = new SmallCircleDraw();
        mPanDraw.startDraw(canvas);
    }

    /**
     * 绘制小圆
     *
     * @param canvas
     */
    private void drawSmallCircle(Canvas canvas) {
        if (mColorCombination == null)
            return;
        canvas.translate(mWidth / 2, mHight / 2);
        for (int i = 0; i < mColorCombination.length; i++) {
            canvas.save();
            // Integer arithmetic gives offsets 0, 60, 120, 180, 240 and 300 for six circles, and
            // the shared mRotationAngle turns all of them together.
            int rotateDegrees = i * 360 / mColorCombination.length;
            canvas.rotate(rotateDegrees + mRotationAngle, 0, 0);
            mPaint.setColor(mColorCombination[i]);
            // After the rotation, drawing at (mBigCircleRadius, 0) places the circle on a ring of
            // that radius around the translated centre.
            canvas.drawCircle(mBigCircleRadius, 0, mSmallCircleRadius, mPaint);
            canvas.restore();
        }
    }

    /**
     * 画背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    /**
     * 画布画笔的抽象类
     */
    public abstract class PanDraw {
        public abstract void startDraw(Canvas canvas);
    }

    //小球旋转运动部分
    private class SmallCircleDraw extends PanDraw {

        public SmallCircleDraw() {
            // The angle sweeps 0 to 360 in 2000 ms at constant speed and repeats forever, giving
            // one full turn every two seconds until it is cancelled.
            valueAnimator = ValueAnimator.ofFloat(0f, 360f);
            valueAnimator.setDuration(2000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mRotationAngle = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        }

        @Override
        public void startDraw(Canvas canvas) {
            drawBackground(canvas);
            drawSmallCircle(canvas);
        }
    }

    //小球向中心收缩的部分，结束后开始水波纹扩散
    private class ShrinkDraw extends PanDraw {
        public ShrinkDraw() {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mBigCircleRadius);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new OvershootInterpolator(20));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mBigCircleRadius = (int) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPanDraw = new DiffusionDraw();
                    invalidate();
                }
            });
            // reverse() plays from 120 down to 0 over 1000 ms; the tension of 20 makes the ring
            // swell beyond 120 before it collapses to the centre.
            valueAnimator.reverse();
        }

        @Override
        public void startDraw(Canvas canvas) {
            drawBackground(canvas);
            drawSmallCircle(canvas);
        }
    }

    //水波纹扩散
    private class DiffusionDraw extends PanDraw {
        public DiffusionDraw() {
            // The hole grows from 0 to the half-diagonal in 1000 ms; if onSizeChanged has not run,
            // mDiagonal is 0 and the hole never grows.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mDiagonal);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDiffusionRadius = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        }

        @Override
        public void startDraw(Canvas canvas) {
            // This phase draws no background, so the area inside the hole radius is left undrawn
            // while the stroke covers the rest.
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            //将坐标中心调整到屏幕的中心
            canvas.translate(mWidth / 2, mHight / 2);
            //用加宽的画笔覆盖水波纹半径以外的区域
            float width = mDiagonal - mDiffusionRadius;
            mPaint.setStrokeWidth(width);
            // A stroke is centred on its path, so radius r + w/2 with width w covers the band from
            // r out to mDiagonal. Example: mDiagonal 1101 and r 300 give w 801, a circle of radius
            // 700.5 and a band from 300 to 1101.
            canvas.drawCircle(0, 0, (mDiffusionRadius + width / 2), mPaint);
        }
    }


}
