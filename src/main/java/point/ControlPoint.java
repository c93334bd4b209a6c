/*
 * A mutable stroke point that is overwritten in place through set.
 */
package point;

/**
 * A stroke point: position and pen pressure.
 */
public class ControlPoint {

    public float x;
    public float y;
    public float pressure;

    public void set(float x, float y, float pressure) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
    }

    /**
     * Copies another point's three fields; a null point throws.
     */
    public void set(ControlPoint point) {
        set(point.x, point.y, point.pressure);
    }
}
