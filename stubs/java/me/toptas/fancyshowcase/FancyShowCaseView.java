// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase:fancyshowcaseview), which no registry serves:
// a full-window overlay in the background colour with a round hole (and border) around the focused view,
// holding the caller's custom layout; hide() removes it and lets its queue show the next one.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FancyShowCaseView extends FrameLayout {

    public interface OnViewInflateListener {
        void onViewInflated(View view);
    }

    private final Activity activity;
    private View focusView;
    private int backgroundColor;
    private int focusBorderColor;
    private int focusBorderSize;
    private double focusCircleRadiusFactor = 1.0;
    private int customViewRes;
    private OnViewInflateListener viewInflateListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Runnable dismissListener;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        // Being clickable here only swallows taps, so touching the overlay never hides it. The
        // library closes a showcase on touch unless closeOnTouch(false) is set on its builder.
        setClickable(true);
    }

    void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(custom);
            if (viewInflateListener != null) {
                viewInflateListener.onViewInflated(custom);
            }
        }
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (dismissListener != null) {
            new Handler(Looper.getMainLooper()).post(dismissListener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(backgroundColor);
        if (focusView != null && focusView.getWidth() > 0) {
            int[] overlay = new int[2];
            int[] target = new int[2];
            getLocationInWindow(overlay);
            focusView.getLocationInWindow(target);
            float cx = target[0] - overlay[0] + focusView.getWidth() / 2f;
            float cy = target[1] - overlay[1] + focusView.getHeight() / 2f;
            float radius = (float) (Math.max(focusView.getWidth(), focusView.getHeight()) / 2f * focusCircleRadiusFactor);
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setXfermode(null);
            if (focusBorderSize > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(focusBorderSize);
                paint.setColor(focusBorderColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
        canvas.restoreToCount(layer);
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            view.customViewRes = layoutResource;
            view.viewInflateListener = listener;
            return this;
        }

        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        public Builder backgroundColor(int color) {
            view.backgroundColor = color;
            return this;
        }

        public Builder focusBorderColor(int color) {
            view.focusBorderColor = color;
            return this;
        }

        public Builder focusBorderSize(int size) {
            view.focusBorderSize = size;
            return this;
        }

        public Builder focusCircleRadiusFactor(double factor) {
            view.focusCircleRadiusFactor = factor;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
