/*
 * Maps Chinese country and region names to drawable resource ids through a lazily created
 * singleton. The map starts empty, so init must be called to fill it. Before init and after
 * unInit, every lookup returns the fallback n25, which is also the icon mapped to 全球.
 */
package com.mirinix.hynet.utils;

import com.mirinix.hynet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 国家头像信息
 **/
public class CountryUtil {
    private Map<String, Integer> map = new HashMap<>();

    public static CountryUtil instance() {
        return CountryHolder.sInstance;
    }

    /**
     * The holder class is loaded only on the first call to instance, so the JVM's class
     * initialisation creates the singleton lazily and thread-safely.
     */
    private static class CountryHolder {
        private static CountryUtil sInstance = new CountryUtil();
    }

    /**
     * Calling init again just overwrites the same 30 entries. Lookups match keys exactly, so
     * callers must pass names spelled exactly as they appear here.
     */
    public void init() {
        map.put("澳大利亚", R.drawable.n1);
        map.put("德国", R.drawable.n2);
        map.put("法国", R.drawable.n3);
        map.put("韩国", R.drawable.n4);
        map.put("加拿大", R.drawable.n5);
        map.put("马来西亚", R.drawable.n6);
        map.put("美国", R.drawable.n7);
        map.put("南非", R.drawable.n8);
        map.put("挪威", R.drawable.n9);
        map.put("欧元区", R.drawable.n10);
        map.put("日本", R.drawable.n11);
        map.put("瑞士", R.drawable.n12);
        map.put("台湾地区", R.drawable.n13);
        map.put("泰国", R.drawable.n14);
        map.put("西班牙", R.drawable.n15);
        map.put("希腊", R.drawable.n16);
        map.put("香港", R.drawable.n17);
        map.put("新加坡", R.drawable.n18);
        map.put("新西兰", R.drawable.n19);
        map.put("意大利", R.drawable.n20);
        map.put("印度", R.drawable.n21);
        map.put("印尼", R.drawable.n22);
        map.put("英国", R.drawable.n23);
        map.put("中国", R.drawable.n24);
        map.put("全球", R.drawable.n25);
        map.put("奥地利", R.drawable.n26);
        map.put("巴西", R.drawable.n27);
        map.put("比利时", R.drawable.n28);
        map.put("卢森堡", R.drawable.n29);
        map.put("赛浦路斯", R.drawable.n30);
    }

    public int getCountryIcon(String countryName) {
        // An unknown name, a null name and an empty map all fall through to n25. The null check
        // keeps a missing entry from being unboxed as a null Integer.
        if (map.get(countryName) != null) {
            return map.get(countryName);
        }
        return R.drawable.n25;
    }


    /**
     * Clears the map shared by every caller of instance, so all lookups return n25 until init runs
     * again.
     */
    public void unInit() {
        map.clear();
    }
}
