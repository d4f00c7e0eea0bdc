/*
 * Shows one horizontal list taken from a BrandModel passed in the fragment arguments. The int
 * "type" argument picks which of the model's lists the adapter shows. The arguments are read only
 * once, when the view is created.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.ui.adapter.v5.PlatformAdapter1V5;

/**
 * 分支
 **/

public class BranchFragmentV5 extends Fragment  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private PlatformAdapter1V5 platformAdapter1;
    private BrandModel brandModel;
    private int type;

    public static BranchFragmentV5 newInstance() {
        return new BranchFragmentV5();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_branch_fragment_v5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needs arguments holding a serializable BrandModel under "infor" and an int under "type".
        // newInstance sets neither, so the caller must attach them before the view is created.
        brandModel = (BrandModel) getArguments().getSerializable("infor");
        type=getArguments().getInt("type");
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling keeps this list out of any scrolling parent's nested-scroll
        // handling.
        recyclerView.setNestedScrollingEnabled(false);
        platformAdapter1 = new PlatformAdapter1V5(getActivity());
        recyclerView.setAdapter(platformAdapter1);
        // Type 0 shows the score list, 1 the brand list and 2 the diancha list. Any other value
        // leaves the adapter empty.
        switch (type){
            case 0:
                platformAdapter1.update(brandModel.getData().getScore());
                break;
            case 1:
                platformAdapter1.update(brandModel.getData().getBrand());
                break;
            case 2:
                platformAdapter1.update(brandModel.getData().getDiancha());
                break;
        }
    }


}
