/*
 * Holds the auth_state answer: the driver's auth code and the car categories, each with its
 * selectable items. Gson fills the fields by name from the JSON, so renaming a field breaks
 * parsing.
 */
package com.qualanex.chetuotuo.driver.bean;

import java.util.List;

/**
 * The driver's auth state (2: under review) and the car categories to choose from.
 */
public class CarTypeBean {
    private int auth;
    /**
     * Null when the JSON has no category key, since Gson leaves absent keys unset, so code that
     * iterates it must check first.
     */
    private List<CategoryBean> category;

    public int getAuth() {
        return auth;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String name;
        private String value;
        private List<ItemBean> item;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String id;
            private String name;
            /**
             * Set by the screen through setSelected to mark an item as chosen; Gson also fills it
             * if the JSON carries a selected key.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
