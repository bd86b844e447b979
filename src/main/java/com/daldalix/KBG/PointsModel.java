package com.daldalix.KBG;

/**
 * Holds one row of the points list: a value, its display text, a right/wrong flag kept as a
 * string, and whether the row is current. The flag is null until a result is set, and "1" means
 * right; PointsAdapter treats any other non-null value as wrong. getIsRight and isRight read the
 * same field, and setIsRight and setRight write it.
 */
public class PointsModel {
    boolean isCurrent;
    String points;
    String pointsView;
    String isRight;

    public PointsModel(String points, String pointsView, String isRight, boolean isCurrent) {
        this.points = points;
        this.pointsView = pointsView;
        this.isRight = isRight;
        this.isCurrent = isCurrent;
    }

    public String getIsRight() {
        return isRight;
    }

    public String getPoints() {
        return points;
    }

    public String getPointsView() {
        return pointsView;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public String isRight() {
        return isRight;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPointsView(String pointsView) {
        this.pointsView = pointsView;
    }

    public void setRight(String isRight) {
        this.isRight = isRight;
    }
}
