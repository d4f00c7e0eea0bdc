/*
 * Lists the agencies from the user detail model passed in the "data2" extra, using a vertical
 * RecyclerView. Tapping a row returns that agency to the calling screen in the "data" extra with
 * RESULT_OK, and then the activity finishes.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.adapter.UserDetailInstitutionAdapter;

import java.io.Serializable;

public class MyUserDetailInstitutionActivity extends BaseActivity {
    @BindView(R.id.re_recyclerView)
    RecyclerView re_recyclerView;

    private UserDetailInstitutionAdapter institutionAdapter;
    /**
     * Read once in onCreate. Its agency list is the adapter's only data.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_institution);
        ButterKnife.bind(this);
        userDetailModel = (UserDetailModel2.UserDetailModel) getIntent().getSerializableExtra("data2");
        initView();
    }

    private void initView(){
        // The adapter is attached and its click listener set before the data is loaded, so every
        // row shown can report a tap.
        institutionAdapter = new UserDetailInstitutionAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        re_recyclerView.setLayoutManager(layoutManager);
        re_recyclerView.setAdapter(institutionAdapter);
        institutionAdapter.setItemClickListener(new UserDetailInstitutionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes the adapter's own list. The cast means each agency must be
                // Serializable, or the tap fails at runtime.
                intent.putExtra("data", (Serializable) institutionAdapter.getmDatas().get(position));
                // The caller reads the agency in onActivityResult under the "data" key.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Passes the model's agencies to the adapter, which then renders the rows.
        institutionAdapter.update(userDetailModel.getAllAgency());
    }
}
