/*
 * A three-level category tree whose field names match the JSON keys. Each top-level item has a
 * name shown in the picker and a list of second-level items. Each second-level item has an id, a
 * name and its own third-level items, which carry an id and a name. Renaming a field breaks the
 * mapping to its key.
 */
package com.bridelin.Android.HelloAndroid.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 一级分类（assets/category.json 的一项），带二级、三级分类
 */
public class CategoryBean implements IPickerViewData {

    private String one_level_name;
    private List<TwoLevelBean> two_level;

    public List<TwoLevelBean> getTwo_level() {
        return two_level;
    }

    /**
     * The picker text for a top-level item is only its one_level_name.
     */
    @Override
    public String getPickerViewText() {
        return one_level_name;
    }

    /**
     * The nested classes are static, so they can be instantiated without an instance of the outer
     * class.
     */
    public static class TwoLevelBean {
        private String id;
        private String two_level_name;
        private List<ThreeLevelBean> three_level;

        public String getId() {
            return id;
        }

        public String getTwo_level_name() {
            return two_level_name;
        }

        public List<ThreeLevelBean> getThree_level() {
            return three_level;
        }
    }

    public static class ThreeLevelBean {
        private String id;
        private String three_level_name;

        public String getId() {
            return id;
        }

        public String getThree_level_name() {
            return three_level_name;
        }
    }
}
