/*
 * A province record whose fields match the JSON keys name and city. The picker shows the province
 * name, and each city holds its area names as plain strings.
 */
package com.bridelin.Android.HelloAndroid.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份（assets/province.json 的一项）：省名、城市列表，每个城市带区县列表
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
