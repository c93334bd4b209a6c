/*
 * Pairs an image string with a nested configure object that carries one side value. setConfigure
 * takes only the side text and builds a fresh ALiYunConBean, replacing any earlier one. toString
 * prints both parts.
 */
package com.beldario.app.bean;

public class ALiYunJsonBean {
    private String image;
    private ALiYunConBean configure;

    public ALiYunConBean getConfigure() {
        return configure;
    }

    public String getImage() {
        return image;
    }

    /**
     * Each call allocates a new inner object bound to this instance, so even a null side gives a
     * non-null configure.
     */
    public void setConfigure(String side) {
        configure = new ALiYunConBean(side);
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "ALiYunJsonBean{" +
                "image='" + image + '\'' +
                ", configure=" + configure +
                '}';
    }

    /**
     * Non-static, so each instance keeps a hidden reference to its enclosing ALiYunJsonBean. The
     * no-argument constructor leaves side null.
     */
    public class ALiYunConBean{
        private String side;

        public ALiYunConBean(){

        }

        public ALiYunConBean(String side){
            this.side = side;
        }

        public String getSide() {
            return side;
        }

        public void setSide(String side) {
            this.side = side;
        }

        @Override
        public String toString() {
            return "ALiYunConBean{" +
                    "side='" + side + '\'' +
                    '}';
        }
    }
}
