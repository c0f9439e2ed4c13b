/*
 * Describes one image with an img string, an int position and a list of coordinate entries. Each
 * coordinate entry has an option string and x and y values. The coordinates list reads null until
 * set and is returned by reference, not copied.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class ImageListInfoBean extends BaseBean {

    private String img;
    /**
     * A raw int with no range check; it reads 0 when never set.
     */
    private int position;
    private List<CoordinatesBean> coordinates;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<CoordinatesBean> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<CoordinatesBean> coordinates) {
        this.coordinates = coordinates;
    }

    public static class CoordinatesBean extends BaseBean {

        private String option;
        /**
         * Coordinates are stored as strings, so "12.5" must be parsed before any geometry. A
         * non-numeric value is kept without complaint.
         */
        private String coordinateX;
        private String coordinateY;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getCoordinateX() {
            return coordinateX;
        }

        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }
    }
}
