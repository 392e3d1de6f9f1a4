/*
 * Wraps the constellation fortune entry. The outer class has no fields of its own, and only the
 * nested bean carries data.
 */
package com.garmedex.star.mvp.model.bean;

/**
 * The constellation list answer; each entry is one constellation's fortune.
 */
public class StarMainDataList {

    public static class ConstellationBean {
        private String name;
        private String starIcon;
        private String summary;
        /**
         * Kept as the text the server sends, with no date parsing.
         */
        private String dateTime;
        /**
         * These scores are plain ints, so any score missing from the JSON reads as 0 and not as
         * absent.
         */
        private int all;
        private int health;
        private int work;
        private int love;
        private int money;

        public String getName() {
            return name;
        }

        public String getStarIcon() {
            return starIcon;
        }

        public String getSummary() {
            return summary;
        }

        public String getDateTime() {
            return dateTime;
        }

        public int getAll() {
            return all;
        }

        public int getHealth() {
            return health;
        }

        public int getWork() {
            return work;
        }

        public int getLove() {
            return love;
        }

        public int getMoney() {
            return money;
        }
    }
}
