/*
 * Fills the annotated view fields of a RedFragment from an inflated layout and clears them again
 * on unbind. The constructor looks up each required view by id and type. Unbind nulls the same
 * fields and drops the target, so each binding can be released only once.
 */
package com.norretro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;

public class RedFragment_ViewBinding<T extends RedFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type, instead of leaving the field null.
        target.rb_red = Utils.findRequiredViewAsType(source, R.id.red_rb_red, "field 'rb_red'", RadioButton.class);
        target.rb_company = Utils.findRequiredViewAsType(source, R.id.red_rb_company, "field 'rb_company'", RadioButton.class);
        target.rb_product = Utils.findRequiredViewAsType(source, R.id.red_rb_product, "field 'rb_product'", RadioButton.class);
        target.rb_zhaopin = Utils.findRequiredViewAsType(source, R.id.red_rb_zhaopin, "field 'rb_zhaopin'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.main_tabs_container, "field 'rg'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb_red = null;
        target.rb_company = null;
        target.rb_product = null;
        target.rb_zhaopin = null;
        target.rg = null;

        this.target = null;
    }
}
