/*
 * Shows four lists for one id taken from the fragment's arguments: a grid of company tags, a list
 * of companies, a grid of person tags and a list of persons. onViewCreated binds the views and
 * calls initView. initView builds both tag grids, draws any JSON cached under KEY_CACHE, and then
 * calls request to fetch fresh data, cache it and redraw. Tapping a tag either toggles its grid
 * between a short and a full layout, or filters one list through requestCompanyAndPerson;
 * unselecting a tag reloads through request. company_id and person_id hold the current selections,
 * which the two more buttons pass on when opening MicroAuthActivity.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.MicroContentModel;
import com.mirinix.hynet.ui.MicroAuthActivity;
import com.mirinix.hynet.ui.adapter.MicroCircleLabelAdapter;
import com.mirinix.hynet.ui.adapter.MicroItemHeadAdapter;
import com.mirinix.hynet.ui.adapter.MicroItemHeadAdapter2;
import com.mirinix.hynet.ui.adapter.MicroPersonLabelAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MicroContentFragment extends Fragment {

    private static final String TAG = "MicroContentFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration decoration;
    private MicroCircleLabelAdapter microCircleLabelAdapter;
    private MicroPersonLabelAdapter personLabelAdapter;
    private MicroItemHeadAdapter microItemHeadAdapter;
    private MicroItemHeadAdapter2 microItemHeadAdapter2;
    /**
     * Last full content loaded from the cache or the network; every successful request response
     * replaces it.
     */
    private MicroContentModel.MicroContent microContent;
    /**
     * Subscription of the latest request call; each call overwrites it, and onStop disposes it.
     */
    private Disposable disposable;
    /**
     * Collects the subscriptions made by requestCompanyAndPerson so that onDestroyView can dispose
     * all of them at once.
     */
    private final CompositeDisposable tagDisposables=new CompositeDisposable();
    private int id;
    private Dialog dialog;
    /**
     * Set in onViewCreated to TAG plus id, so id 5 gives "MicroContentFragment5" and each id keeps
     * its own cached content.
     */
    private String KEY_CACHE="";
    /**
     * Ids of the currently selected company and person tags, 0 when none is selected; read by more
     * and more2.
     */
    private int company_id=0,person_id=0;
    /**
     * True only until the first request call, so the loading dialog appears for the first load and
     * not for later reloads after a tag is unselected.
     */
    private boolean isInit=true;

    public MicroContentFragment() {
    }

    public static MicroContentFragment newInstance() {
        return new MicroContentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_micro_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // The fragment's arguments must carry an int under "id"; newInstance sets no arguments, so
        // whoever creates the fragment has to add them.
        id=getArguments().getInt("id");
        KEY_CACHE=TAG+id;
        initView(id);

    }


    private void initView(int id){
        String json= FinanceCacheManager.instance().get(KEY_CACHE);
        Log.d(TAG,"::::"+json);
        // The grids and their adapters are built before any cached data is drawn, because the
        // update methods call straight into those adapters.
        initCompanyTag();
        initPersonTag();
        // With a cached entry the screen fills at once from it; request(id, 0) below then replaces
        // it with fresh data either way.
        if (!TextUtils.isEmpty(json)){

            Gson gson=new Gson();
            microContent=gson.fromJson(json,new TypeToken<MicroContentModel.MicroContent>(){}.getType());
            updateCompanyTagView(microContent.getCompany_tag());
            updateCompanyView(microContent.getCompany());
            updatePersonTagView(microContent.getPerson_tag());
            updatePersonView(microContent.getPerson());

        }
        request(id,0);

    }


    //更新数据 0代表都获取，1代表只获取机构标签选项，2代表只获取个人标签
    private void request(int id,int type){
        // type only chooses which views are redrawn; the network call always sends both tag
        // filters as 0 and fetches the full content. For example, request(id, 1) after a company
        // tag is unselected fetches everything but redraws only the company tag grid and the
        // company list.
        if (isInit){
            dialog=DialogUIUtils.showLoading(getActivity(),"加载中...",true,true,true,true).show();
            isInit=false;
        }

        // The call runs on the io scheduler and its result is delivered on the main thread, where
        // the views are touched.
        WebManager.weo_index(0,0,id,"json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroContentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(MicroContentModel model) {
                        if (model!=null&&model.getCode()==1){
                            MicroContentFragment.this.microContent=model.getData();
                            Gson gson=new Gson();
                            // Every successful response is stored as JSON under KEY_CACHE,
                            // replacing the previous entry, so the next initView for this id
                            // starts from it.
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE,gson.toJson(MicroContentFragment.this.microContent));
                            // Redrawing a tag grid keeps its expanded or collapsed layout, because
                            // updateCompanyTagView and updatePersonTagView read the adapter's
                            // isClickLastItem flag.
                            if(type==0){
                                updateCompanyTagView(MicroContentFragment.this.microContent.getCompany_tag());
                                updateCompanyView(MicroContentFragment.this.microContent.getCompany());
                                updatePersonTagView(MicroContentFragment.this.microContent.getPerson_tag());
                                updatePersonView(MicroContentFragment.this.microContent.getPerson());
                            }else if (type==1){
                                updateCompanyTagView(MicroContentFragment.this.microContent.getCompany_tag());
                                updateCompanyView(MicroContentFragment.this.microContent.getCompany());
                            }else if (type==2){
                                updatePersonTagView(MicroContentFragment.this.microContent.getPerson_tag());
                                updatePersonView(MicroContentFragment.this.microContent.getPerson());
                            }

                        }else {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // RxJava calls onComplete only when there is no error, so the dialog has
                        // to be closed here as well.
                        closeDialog();
                        ToastUtil.getInstance(getActivity()).showToast("请求失败，稍后再试");

                    }

                    @Override
                    public void onComplete() {
                        closeDialog();

                    }
                });
    }

    @OnClick(R.id.ll_special_more)
    void more(){      //跳转到认证列表页面
        // Opens the list filtered by the selected company tag, or by 0 when none is chosen; the
        // person tag is fixed at 0, and type 1 marks the upper button.
        Intent intent=new Intent(getActivity(),MicroAuthActivity.class);
        intent.putExtra("micro_auth_list_company_tag",company_id);
        intent.putExtra("micro_auth_list_person_tag",0);
        intent.putExtra("micro_auth_list_id",id);
        intent.putExtra("micro_auth_list_type",1);  //来自上面的更多按钮
        startActivity(intent);
    }

    @OnClick(R.id.ll_special_more2)
    void more2(){
        // Mirror of more: passes the selected person tag, or 0, with the company tag fixed at 0
        // and type 2 for the lower button.
        Intent intent=new Intent(getActivity(),MicroAuthActivity.class);
        intent.putExtra("micro_auth_list_company_tag",0);
        intent.putExtra("micro_auth_list_person_tag",person_id);
        intent.putExtra("micro_auth_list_id",id);
        intent.putExtra("micro_auth_list_type",2); //来自下面
        startActivity(intent);
    }

    private void initCompanyTag(){
        // Four columns; disabling nested scrolling makes the grid move with its scrolling parent
        // instead of scrolling on its own.
        gridLayoutManager=new GridLayoutManager(getActivity(),4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        microCircleLabelAdapter=new MicroCircleLabelAdapter(getActivity());
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        // The spacing decoration is built for the same 4 columns as the layout manager.
        decoration=new GridSpacingItemDecoration(4,30,true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(microCircleLabelAdapter);

    }

    private void initPersonTag(){
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),4);
        recyclerView3.setLayoutManager(gridLayoutManager);
        recyclerView3.setNestedScrollingEnabled(false);
        personLabelAdapter=new MicroPersonLabelAdapter(getActivity());
        recyclerView3.getItemAnimator().setChangeDuration(300);
        recyclerView3.getItemAnimator().setMoveDuration(300);
        decoration=new GridSpacingItemDecoration(4,40,true);
        recyclerView3.addItemDecoration(decoration);
        recyclerView3.setAdapter(personLabelAdapter);

    }


    private void updateCompanyTagView(final List<MicroContentModel.CompanyTag> companyTags){
        // Collapsed, the grid shows at most seven tags followed by a "全部↓" item; expanded, it
        // shows every tag followed by "收起↑". The adapter holds this state, so a reload through
        // request keeps whichever layout the user chose.
        if(!microCircleLabelAdapter.isClickLastItem()){  //加入全部项
            List<MicroContentModel.CompanyTag> list=new ArrayList<>();
            // An empty tag list returns before the adapter is updated or the click listener is
            // set, so the grid keeps whatever it showed before.
            if (companyTags!=null&&companyTags.size()==0){
                return;
            }
            // Slots 0 to 6 take the tags that exist, and slot 7 always takes "全部↓". With 10 tags
            // the list is tags 0–6 plus "全部↓" (8 items); with 3 tags it is tags 0–2 plus "全部↓" (4
            // items).
            for (int i=0;i<8;i++){
                if(i==7){
                    MicroContentModel model=new MicroContentModel();
                    MicroContentModel.CompanyTag tag=model.new CompanyTag();
                    tag.setChecked(false);
                    tag.setName("全部↓");
                    list.add(tag);
                }else if (i<companyTags.size()){
                    list.add(companyTags.get(i));
                }

            }

            microCircleLabelAdapter.update(list);
        }else {

            List<MicroContentModel.CompanyTag> list=new ArrayList<>();
            MicroContentModel model=new MicroContentModel();
            MicroContentModel.CompanyTag tag=model.new CompanyTag();
            tag.setChecked(false);
            tag.setName("收起↑");
            list.addAll(companyTags);
            list.add(tag);
            microCircleLabelAdapter.update(list);

        }

        // The listener captures this call's companyTags, so toggling rebuilds the grid from the
        // list passed in most recently.
        microCircleLabelAdapter.setItemClickListener(new MicroCircleLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position always holds the "全部↓" or "收起↑" item, so a tap there switches
                // layouts and flips the adapter's flag instead of selecting a tag.
                if (position==microCircleLabelAdapter.getItemCount()-1){
                    if(!microCircleLabelAdapter.isClickLastItem()){  //未展开
                        List<MicroContentModel.CompanyTag> list=new ArrayList<>();
                        MicroContentModel model=new MicroContentModel();
                        MicroContentModel.CompanyTag tag=model.new CompanyTag();
                        tag.setChecked(false);
                        tag.setName("收起↑");
                        list.addAll(companyTags);
                        list.add(tag);
                        microCircleLabelAdapter.update(list);
                        microCircleLabelAdapter.setClickLastItem(true);

                    }else{
                        List<MicroContentModel.CompanyTag> list=new ArrayList<>();
                        if (companyTags!=null&&companyTags.size()==0){
                            return;
                        }
                        for (int i=0;i<8;i++){
                            if(i==7){
                                MicroContentModel model=new MicroContentModel();
                                MicroContentModel.CompanyTag tag=model.new CompanyTag();
                                tag.setChecked(false);
                                tag.setName("全部↓");
                                list.add(tag);
                            }else if (i<companyTags.size()){
                                list.add(companyTags.get(i));
                            }

                        }
                        microCircleLabelAdapter.update(list);
                        microCircleLabelAdapter.setClickLastItem(false);
                    }
                }else {

                    // Any other tap goes to the adapter's checkedView; the tag's isChecked state
                    // afterwards decides whether to filter or to reload.
                    microCircleLabelAdapter.checkedView(position);

                    if(microCircleLabelAdapter.getmDatas().get(position).isChecked()){   //选中
                        company_id=microCircleLabelAdapter.getmDatas().get(position).getId();
                        // A selected company tag refreshes only the company list, through
                        // requestCompanyAndPerson with type 2; the tag grids and the cache stay as
                        // they are.
                        requestCompanyAndPerson(id,microCircleLabelAdapter.getmDatas().get(position).getId(),2);
                    }else {  //取消选中
                        company_id=0;
                        // Unselecting clears company_id and reloads the full content, which
                        // redraws the company tag grid and the company list.
                        request(id,1);
                    }


                }//position!=last

                microCircleLabelAdapter.notifyDataSetChanged();
            }
        });

        microCircleLabelAdapter.notifyDataSetChanged();
    }


    /**
     * Each call installs a new layout manager and a new adapter on recyclerView2 before passing
     * the list in, so every response replaces the previous list completely.
     */
    private void updateCompanyView(List<MicroContentModel.Company> companies){
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
         microItemHeadAdapter = new MicroItemHeadAdapter(getActivity());
        recyclerView2.setAdapter(microItemHeadAdapter);
        recyclerView2.setNestedScrollingEnabled(false);
        microItemHeadAdapter.update(companies);
    }


    /**
     * Mirrors updateCompanyTagView for the person tags in recyclerView3: collapsed, at most seven
     * tags plus "全部↓"; expanded, every tag plus "收起↑"; an empty list returns before any update.
     */
    private void updatePersonTagView(final List<MicroContentModel.PersonTag> personTags){
        if(!personLabelAdapter.isClickLastItem()){  //加入全部项
            List<MicroContentModel.PersonTag> list=new ArrayList<>();
            if (personTags!=null&&personTags.size()==0){
                return;
            }
            for (int i=0;i<8;i++){
                if(i==7){
                    MicroContentModel model=new MicroContentModel();
                    MicroContentModel.PersonTag tag=model.new PersonTag();
                    tag.setChecked(false);
                    tag.setName("全部↓");
                    list.add(tag);
                }else if (i<personTags.size()){
                    list.add(personTags.get(i));
                }

            }
            personLabelAdapter.update(list);

        }else {

            List<MicroContentModel.PersonTag> list=new ArrayList<>();
            MicroContentModel model=new MicroContentModel();
            MicroContentModel.PersonTag tag=model.new PersonTag();
            tag.setChecked(false);
            tag.setName("收起↑");
            list.addAll(personTags);
            list.add(tag);
            personLabelAdapter.update(list);

        }

        personLabelAdapter.setItemClickListener(new MicroPersonLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position==personLabelAdapter.getItemCount()-1){
                    if(!personLabelAdapter.isClickLastItem()){  //未展开
                        List<MicroContentModel.PersonTag> list=new ArrayList<>();
                        MicroContentModel model=new MicroContentModel();
                        MicroContentModel.PersonTag tag=model.new PersonTag();
                        tag.setChecked(false);
                        tag.setName("收起↑");
                        list.addAll(personTags);
                        list.add(tag);
                        personLabelAdapter.setClickLastItem(true);
                        personLabelAdapter.update(list);

                    }else{
                        List<MicroContentModel.PersonTag> list=new ArrayList<>();
                        if (personTags!=null&&personTags.size()==0){
                            return;
                        }
                        for (int i=0;i<8;i++){
                            if(i==7){
                                MicroContentModel model=new MicroContentModel();
                                MicroContentModel.PersonTag tag=model.new PersonTag();
                                tag.setChecked(false);
                                tag.setName("全部↓");
                                list.add(tag);
                            }else if (i<personTags.size()){
                                list.add(personTags.get(i));
                            }

                        }
                        personLabelAdapter.update(list);
                        personLabelAdapter.setClickLastItem(false);
                    }
                }else {

                    personLabelAdapter.checkedView(position);

                    // A selected person tag refreshes only the person list, through
                    // requestCompanyAndPerson with type 1. Unselecting clears person_id and calls
                    // request(id, 2), which redraws the person tag grid and the person list.
                    if(personLabelAdapter.getmDatas().get(position).isChecked()){   //选中

                        person_id=personLabelAdapter.getmDatas().get(position).getId();
                        //根据个人标签刷新数据
                        requestCompanyAndPerson(id,personLabelAdapter.getmDatas().get(position).getId(),1);
                    }else {  //取消选中

                        person_id=0;
                        request(id,2);
                    }


                }//position!=last

                personLabelAdapter.notifyDataSetChanged();
            }
        });

        personLabelAdapter.notifyDataSetChanged();



    }


    /**
     * Like updateCompanyView, this installs a fresh layout manager and adapter on recyclerView4 on
     * every call before handing over the list.
     */
    private void updatePersonView(List<MicroContentModel.Person> persons){
        recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));
        microItemHeadAdapter2 = new MicroItemHeadAdapter2(getActivity());
        recyclerView4.setAdapter(microItemHeadAdapter2);
        recyclerView4.setNestedScrollingEnabled(false);
        microItemHeadAdapter2.update(persons);

    }



    /**
     * Maps the chosen tag onto the two request filters. type 1 gives companyTag=0 and
     * personTag=tagId; type 2 gives companyTag=tagId and personTag=0. For example, (id, 12, 2) requests weo_index(12, 0, id, "json"). Any other
     * type sends both as 0 and redraws nothing.
     */
    private void requestCompanyAndPerson(int id,int tagId,int type){   //1 代表选择的个人标签，刷新个人列表，type=2代表选择的机构标签，刷新机构列表

        int companyTag=0,personTag=0;
        if (type==1){
            companyTag=0;personTag=tagId;
        }else if (type==2){
            companyTag=tagId;personTag=0;
        }
        WebManager.weo_index(companyTag,personTag,id,"json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroContentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tag requests go into tagDisposables rather than the single disposable
                        // field, so several can be pending at once and all of them are disposed in
                        // onDestroyView.
                        tagDisposables.add(d);
                    }

                    @Override
                    public void onNext(MicroContentModel model) {
                        // Only the list that matches the tapped tag is redrawn; this response is
                        // not cached, and microContent keeps the last full content.
                        if (model!=null&&model.getCode()==1){
                            if(type==1){
                                updatePersonView(model.getData().getPerson());
                            }else if (type==2){
                                updateCompanyView(model.getData().getCompany());
                            }
                        }else {

                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(getActivity()).showToast("请求失败，稍后再试");

                    }

                    // No loading dialog is shown for tag requests, so nothing needs closing here.
                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void onStop() {
        super.onStop();
        closeDialog();
        if (disposable!=null){
            disposable.dispose();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every tag subscription but leaves the container usable, so new tag
        // requests can be added if the view is created again.
        tagDisposables.clear();
    }

    private void closeDialog(){
        // Dismisses only when a dialog exists and is still showing, so onError, onComplete and
        // onStop can each call this method.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
