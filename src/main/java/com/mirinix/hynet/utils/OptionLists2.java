package com.mirinix.hynet.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The province / city / district lists of the area pickers, read from the asset province.json:
 * options1Items holds the provinces, options2Items the city names of each province and
 * options3Items the district names of each city, index for index.
 */
public class OptionLists2 {

    private static final String TAG = OptionLists2.class.getSimpleName();

    private static final String ASSET = "province.json";

    /**
     * The asset's text once initData has read it; empty before.
     */
    public static String JsonData = "";

    public static ArrayList<Province> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Reads the asset and fills the three lists, replacing what they held. A city without
     * districts gets one empty name, so every index the picker can show exists.
     */
    public static synchronized void initData(Context context) {
        String json;
        try {
            json = SystemUtils.getFromAssets(context.getAssets(), ASSET);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + ASSET, e);
            return;
        }
        List<Province> provinces = new Gson().fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (Province province : provinces) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (City city : province.getData()) {
                cities.add(city.getName());
                ArrayList<String> names = new ArrayList<>();
                if (city.area != null) {
                    names.addAll(city.area);
                }
                if (names.isEmpty()) {
                    names.add("");
                }
                areas.add(names);
            }
            options1Items.add(province);
            options2Items.add(cities);
            options3Items.add(areas);
        }
        JsonData = json;
    }

    public static class Province {
        private int id;
        private String name;
        private List<City> data;

        public int getId() {
            return id;
        }

        public String getPickerViewText() {
            return name;
        }

        public List<City> getData() {
            return data != null ? data : new ArrayList<City>();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class City {
        private int id;
        private String name;
        private List<String> area;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
