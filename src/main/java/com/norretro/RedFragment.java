/*
 * Hosts four list pages behind a row of radio buttons. Once the view is inflated and its fields
 * are bound, it creates the four list fragments and stores them in a fixed order. It then passes
 * them, with the container id and the radio group, to a MainFragmentTabAdapter that starts at
 * index 0.
 */
package com.norretro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrevio.jindouyun.R;
import com.norretro.red.CompanyListFragment;
import com.norretro.red.ProductListFragment;
import com.norretro.red.RedListFragment;
import com.norretro.red.ZhaopinListFragment;

import java.util.ArrayList;
import java.util.List;

public class RedFragment extends Fragment {

    /**
     * Order matters: a fragment's position in this list is the index the tab adapter uses, from
     * RedListFragment at 0 to ZhaopinListFragment at 3.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private RedListFragment redListFragment;
    private CompanyListFragment companyListFragment;
    private ProductListFragment productListFragment;
    private ZhaopinListFragment zhaopinListFragment;

    @BindView(R.id.red_rb_red)
    RadioButton rb_red;
    @BindView(R.id.red_rb_company)
    RadioButton rb_company;
    @BindView(R.id.red_rb_product)
    RadioButton rb_product;
    @BindView(R.id.red_rb_zhaopin)
    RadioButton rb_zhaopin;
    @BindView(R.id.main_tabs_container)
    RadioGroup rg;

    MainFragmentTabAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_fragment, null);
        // Binding must run before initViews, because initFragment reads rb_red and rg, which stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        initFragment();
    }

    private void initFragment() {
        // The first button is checked before the adapter is built, matching the adapter's starting
        // index of 0.
        rb_red.setChecked(true);
        redListFragment = new RedListFragment();
        companyListFragment = new CompanyListFragment();
        productListFragment = new ProductListFragment();
        zhaopinListFragment = new ZhaopinListFragment();
        fragments.add(0, redListFragment);
        fragments.add(1, companyListFragment);
        fragments.add(2, productListFragment);
        fragments.add(3, zhaopinListFragment);

        adapter = new MainFragmentTabAdapter(getActivity(), fragments, R.id.layout_contain, rg, 0);
        adapter.setOnRgsExtraCheckedChangedListener(new MainFragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                switch (index) {
                    default:
                        break;
                }
            }
        });
    }
}
