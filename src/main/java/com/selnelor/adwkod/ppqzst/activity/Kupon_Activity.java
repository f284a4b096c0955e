/*
 * Shows the user's coupons. initNetData opens a loading dialog and asks CouponPresenter to load
 * them. set_data, the CouponView callback, closes that dialog and then either fills the
 * RecyclerView or shows an empty-state image.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.KuponDatas;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponAdapter;
import unnamed.CouponPresenter;
import unnamed.CouponView;

public class Kupon_Activity extends MainActivity implements CouponView, CouponAdapter.OnItemClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public CouponPresenter presenter;
    public CouponAdapter adapter;
    /**
     * set_data clears and refills this same list object instead of replacing it. The adapter is
     * built on it once, and later updates only call notifyDataSetChanged.
     */
    public List<KuponDatas> items=new ArrayList<>();
    public ImageView emptyImage;
    @Override
    public int getLayout() {
        return R.layout.activity_kupon;
    }

    @Override
    public void initView() {
        super.initView();

        presenter=new CouponPresenter(Kupon_Activity.this,this);

        backButton=findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        emptyImage=findViewById(R.id.id_null_data_img);

        recyclerView=findViewById(R.id.kupon_recyclerview);
        LinearLayoutManager layoutManager=new LinearLayoutManager(Kupon_Activity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initNetData() {
        showLoadingDialog();
        presenter.loadCoupons();
    }

    @Override
    public void set_data(List<KuponDatas> list) {

        dismissLoadingDialog();

        // A null list only closes the loading dialog; the items already shown and the visibility
        // stay as they were.
        if(list==null){return;}

        items.clear();
        items.addAll(list);

        // An empty list hides the RecyclerView and shows emptyImage without touching the adapter,
        // so a later non-empty result reuses any existing adapter.
        if(items.size()==0){
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The adapter is created on the first non-empty result and reused afterwards.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }else{
                adapter=new CouponAdapter(Kupon_Activity.this,items);
                adapter.setListener(Kupon_Activity.this);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void itemClick(KuponDatas data) {

    }
}
