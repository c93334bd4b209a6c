package com.beldario.app.bean;

/**
 * The driver's car that may take a grabbed order.
 */
public class RobCarBean extends BaseDataBean {
    private CanCarBean can_car;

    public CanCarBean getCan_car() {
        return can_car;
    }

    public static class CanCarBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
