/*
 * Keeps an ordered list of entities and at most one selected entity, and turns touch input into
 * changes on the selected entity's layer. Each touch event goes first to the pinch detector, then
 * to the tap and drag detector. Taps search the list from the end, drags and pinches change the
 * selected layer and request a redraw, and drawing walks the list from the start. The selected
 * field and each entity's selected flag change together in selectEntity, and that flag decides
 * whether the entity's outline is drawn.
 */
package com.daldalix.seasonalGreetingsNew.motionview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldalix.seasonalGreetingsNew.motionview.widget.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A canvas of entities (pictures, texts) drawn in the order they were added. A tap selects the top
 * entity under the finger, dragging moves the selected one, pinching scales it and a double tap is
 * reported to the callback. Without a fixed height it is as tall as it is wide.
 */
public class MotionView extends FrameLayout {

    /**
     * Index 0 is drawn first and so lies at the bottom, which is why findEntityAt searches from
     * the end.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    /**
     * Passed to every entity's draw, which uses it only to outline the selected entity.
     */
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * Null when nothing is selected; selectEntity only stores an entity that is already in
     * entities.
     */
    @Nullable
    private MotionEntity selectedEntity;
    @Nullable
    private MotionViewCallback motionViewCallback;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this call no entity would be painted.
        setWillNotDraw(false);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3F);
        selectionPaint.setColor(Color.parseColor("#1E88E5"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space finds null, which clears the selection and reports null to
                // the callback.
                selectEntity(findEntityAt(e.getX(), e.getY()), true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap leaves the selection as it is, and the callback hears of it only
                // when an entity is under the finger.
                MotionEntity entity = findEntityAt(e.getX(), e.getY());
                if (entity != null && motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(entity);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (selectedEntity != null) {
                    // distanceX is the previous position minus the current one, so it is negated;
                    // a finger moving 10 px right gives distanceX -10 and moveBy(10, ...).
                    selectedEntity.moveBy(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity != null) {
                    // The factor is relative to the previous pinch event, and Layer keeps the
                    // resulting scale between 0.1 and 10.
                    selectedEntity.getLayer().postScale(detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the height is fixed, the width's size becomes an exact height; a width spec of
        // 1080 with an unspecified height measures 1080 x 1080.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMotionViewCallback(@Nullable MotionViewCallback callback) {
        this.motionViewCallback = callback;
    }

    @Nullable
    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds the entity at the centre of the canvas and selects it. */
    public void addEntityAndPosition(MotionEntity entity) {
        // Centred using the entity's own canvas size, then added before selecting, since
        // selectEntity refuses entities that are not in the list.
        entity.moveToCanvasCenter();
        entities.add(entity);
        selectEntity(entity, true);
    }

    /** Selects the entity (null selects none); the callback hears of it when updateCallback is true. */
    public void selectEntity(@Nullable MotionEntity entity, boolean updateCallback) {
        if (selectedEntity != null) {
            selectedEntity.setSelected(false);
        }
        // An entity that is not in the list is treated as null, so nothing is selected.
        selectedEntity = entity != null && entities.contains(entity) ? entity : null;
        if (selectedEntity != null) {
            selectedEntity.setSelected(true);
        }
        if (updateCallback && motionViewCallback != null) {
            motionViewCallback.onEntitySelected(selectedEntity);
        }
        invalidate();
    }

    public void unselectEntity() {
        selectEntity(null, true);
    }

    public void deletedSelectedEntity() {
        if (selectedEntity != null) {
            // Removed first; selectEntity(null) then clears the removed entity's flag and reports
            // null.
            entities.remove(selectedEntity);
            selectEntity(null, true);
        }
    }

    @Nullable
    private MotionEntity findEntityAt(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInside(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            // Each entity applies and then restores its own transform, so one entity's matrix
            // never reaches the next.
            entity.draw(canvas, selectionPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so that the rest of each gesture, after its down event, keeps
        // reaching both detectors.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);
    }
}
