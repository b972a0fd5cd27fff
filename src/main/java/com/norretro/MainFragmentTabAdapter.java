/*
 * Switches fragments in one container as a RadioGroup's checked button changes, matching each
 * button's child index to the fragment at the same index. The constructor adds the starting
 * fragment and only then registers itself on the group. Each later check hides the showing
 * fragment, shows or adds the new one, and then tells the optional extra listener. currentTab
 * records which fragment is showing, so the next switch knows which one to hide.
 */
package com.norretro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * RadioGroup切换Fragment：第i个按钮显示第i个Fragment，其余隐藏
 */
public class MainFragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Index into fragments of the one now showing; the constructor uses it at once, so it must
     * start as a valid index.
     */
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public MainFragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                                  int fragmentContentId, RadioGroup rgs, int currentTab) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        this.currentTab = currentTab;

        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Only the starting fragment is added here; each other fragment is added on its first
        // selection.
        ft.add(fragmentContentId, fragments.get(currentTab));
        ft.commit();

        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                // Example: with three buttons and two fragments, checking the third gives i = 2,
                // which returns here with no switch, no change to currentTab and no callback.
                if (i >= fragments.size()) {
                    return;
                }
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
                ft.hide(fragments.get(currentTab));
                // A fragment added before was only hidden, so showing it again keeps its state.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                ft.commit();
                currentTab = i;

                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                return;
            }
        }
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
