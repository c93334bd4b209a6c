/*
 * Holds one queued popup for WindowManager2: its dialog, priority, type, name, cancelable and
 * ready flags, all copied from a Builder, plus a shown flag that the manager sets. The name is the
 * manager's map key, priority decides which queued window shows first, ready gates showing, and
 * cancelable decides whether dismissal chains to the next window.
 */
package window;

/**
 * 弹窗包装类
 */
public class WindowWrapper {
    public DialogWindow window;
    public int priority;//优先级
    public WindowType type;
    public String name;
    /**
     * The Builder has no setter for cancelable, so it stays true unless the public field is
     * assigned directly.
     */
    public boolean cancelable = true;
    public boolean ready;//标记弹窗是否能显示，初始为false，条件满足后需要手动设置为true
    /**
     * Not copied from the Builder; it starts false and is toggled only by the manager's show and
     * dismiss paths.
     */
    public boolean shown;

    /**
     * Values are copied once, so changing the Builder afterwards does not affect a wrapper already
     * built.
     */
    public WindowWrapper(Builder builder) {
        window = Builder.getWindow(builder);
        priority = Builder.getPriority(builder);
        type = Builder.getType(builder);
        name = Builder.getName(builder);
        cancelable = Builder.isCancelable(builder);
        ready = Builder.isReady(builder);
    }

    public int getPriority() {
        return priority;
    }

    public DialogWindow getWindow() {
        return window;
    }

    public String getName() {
        return name;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public String toString() {
        return "WindowWrapper{" +
                "mWindowName='" + name + '\'' +
                ", isWindowShow=" + shown +
                '}';
    }

    public static class Builder {
        public DialogWindow window;
        public int priority;
        public WindowType type;
        public String name;
        public boolean cancelable = true;
        public boolean ready;

        public Builder() {
        }

        /**
         * These static readers exist for the wrapper constructor to pull the Builder's fields.
         */
        public static DialogWindow getWindow(Builder builder) {
            return builder.window;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }


        public static WindowType getType(Builder builder) {
            return builder.type;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static boolean isReady(Builder builder) {
            return builder.ready;
        }

        /**
         * Without setReady(true), the built wrapper is never shown by onActivityResume or
         * showNext.
         */
        public WindowWrapper build() {
            return new WindowWrapper(this);
        }

        /**
         * Each setter returns the Builder so that calls can be chained before build.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setReady(boolean ready) {
            this.ready = ready;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setWindow(DialogWindow window) {
            this.window = window;
            return this;
        }

        public Builder setType(WindowType type) {
            this.type = type;
            return this;
        }
    }
}
