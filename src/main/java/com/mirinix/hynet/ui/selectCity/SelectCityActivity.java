/*
 * Flattens OptionLists2's provinces and cities into one list of labels with matching ids, loading
 * that data first if it is still empty. The tapped position is used to read both lists, and the
 * activity returns the label and the id as its result before finishing.
 */
package com.mirinix.hynet.ui.selectCity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.utils.OptionLists2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every city of OptionLists2 as "province + city" and returns the tapped one as RESULT_OK
 * with the String extras "name" and "id" (the city's id). A city named "不限" stands for its whole
 * province and is listed under the province's name alone.
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * names and ids are filled together, one entry per city, so an index from the ListView picks
     * the matching pair.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.tv_title)).setText("选择地区");
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The static lists are filled only once per process. Later opens reuse them.
        if (OptionLists2.options1Items.isEmpty()) {
            OptionLists2.initData(this);
        }
        for (OptionLists2.Province province : OptionLists2.options1Items) {
            for (OptionLists2.City city : province.getData()) {
                // Removing "不限" leaves "" for a whole-province entry. A province "P" with city
                // "不限" is listed as "P". A city equal to its province is also listed alone, and
                // otherwise the two names are joined with no separator.
                String cityName = city.getName() == null ? "" : city.getName().replace("不限", "");
                String provinceName = province.getPickerViewText();
                names.add(cityName.isEmpty() || cityName.equals(provinceName) ? provinceName : provinceName + cityName);
                // The numeric id is stored as a String, so the caller reads the "id" extra as a
                // String.
                ids.add(String.valueOf(city.getId()));
            }
        }
        ListView list = findViewById(R.id.lv_city);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", names.get(position));
                intent.putExtra("id", ids.get(position));
                // Returned to the caller's onActivityResult. The back button finishes without a
                // result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
