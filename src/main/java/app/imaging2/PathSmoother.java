/*
 * Smooths a stroke of pressure-carrying points by the midpoint method. Each moveTo shifts a
 * three-point window, so the curve runs from the previous midpoint through the last raw point to
 * the new midpoint. pointAt samples that segment: a quadratic Bezier for x and y, and a straight
 * blend for pressure. smooth completes the segment up to the last point. moveBetween followed by
 * smooth traces a straight line between two points.
 */
package app.imaging2;

import point.ControlPoint;

/**
 * 路径平滑器, 贝塞尔插值
 */

public class PathSmoother {

  /**
   * controlA is the Bezier control point, controlB the segment end, controlC the latest raw point,
   * and current the segment start.
   */
  public ControlPoint controlA = new ControlPoint();
  public ControlPoint controlB = new ControlPoint();
  public ControlPoint controlC = new ControlPoint();
  public ControlPoint current = new ControlPoint();

  /**
   * With controlC at (0,0), moveTo(10,20) makes controlA (0,0), controlB (5,10) and controlC
   * (10,20), and current takes the old controlB.
   */
  public void moveTo(float x, float y, float pressure) {
    current.set(controlB);
    controlA.set(controlC);
    controlB.set(
        average(controlC.x, x),
        average(controlC.y, y),
        average(controlC.pressure, pressure)
    );
    controlC.set(x, y, pressure);
  }

  public void moveToPoint(ControlPoint other) {
    moveTo(other.x, other.y, other.pressure);
  }

  /**
   * The segment now runs from the old controlB to the last raw point, with controlA at the
   * midpoint between them.
   */
  public void smooth() {
    this.current.set(controlB);
    float topX = average(controlC.x, this.current.x);
    float topY = average(controlC.y, this.current.y);
    float topPressure = average(controlC.pressure, this.current.pressure);
    controlA.set(topX, topY, topPressure);
    controlB.set(controlC);
  }

  public final float average(float pre, float cur) {
    return (float) ((cur + pre) / 2.0);
  }

  /**
   * Each call allocates a new point, and t is meant to run from 0 at current to 1 at controlB.
   */
  public ControlPoint pointAt(double t) {
    float x = (float) interpolateX(t);
    float y = (float) interpolateY(t);
    float pressure = (float) interpolateZ(t);
    ControlPoint result = new ControlPoint();
    result.set(x, y, pressure);
    return result;
  }

  /**
   * This is the expanded form of the quadratic Bezier curve: it returns start at t 0 and end at t
   * 1. At t 0.5 it gives (start + 2*control + end) / 4.
   */
  public final double quadraticInterpolate(double start, double control, double end, double t) {
    return (end - control * 2.0 + start) * t * t + 2.0 * (control - start) * t + start;
  }

  /**
   * Pressure ignores controlA and blends linearly from current to controlB.
   */
  public final double interpolateZ(double t) {
    return lerp(current.pressure, controlB.pressure, t);
  }

  public final double lerp(double start, double end, double t) {
    return start + (end - start) * t;
  }

  public final double interpolateX(double t) {
    return quadraticInterpolate(current.x, controlA.x, controlB.x, t);
  }

  public final double interpolateY(double t) {
    return quadraticInterpolate(current.y, controlA.y, controlB.y, t);
  }

  /**
   * controlA sits a quarter of the way along, so the first segment is a straight line from start
   * to the midpoint. A following smooth call extends it to the end.
   */
  public void moveBetween(float start_x, float start_y, float start_pressure,
      float end_x, float end_y, float end_pressure) {
    current.set(start_x, start_y, start_pressure);
    float midX = average(start_x, end_x);
    float midY = average(start_y, end_y);
    float midPressure = average(start_pressure, end_pressure);
    controlB.set(midX, midY, midPressure);
    controlA.set(
        average(start_x, midX),
        average(start_y, midY),
        average(start_pressure, midPressure));
    controlC.set(end_x, end_y, end_pressure);
  }

  public void moveBetweenPoints(ControlPoint start, ControlPoint end) {
    moveBetween(start.x, start.y, start.pressure, end.x, end.y, end.pressure);
  }

}
