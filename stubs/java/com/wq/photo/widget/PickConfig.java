// Stand-in for com.wq.photo.widget.PickConfig of the wq photo-picker library. Builder.build() asks
// for a photo picker the way the library does: startActivityForResult with request code 10607 and
// the options as extras of the Intent (action "com.wq.photo.action.PICK"). Whatever picker answers
// returns RESULT_OK with the chosen file paths as the string-list extra "data", which is what the
// app reads in onActivityResult. The library's own picker screen is not reproduced.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.yalantis.ucrop.UCrop;

public class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;

    private static final int PICK_REQUEST_CODE = 10607;
    private static final String ACTION_PICK = "com.wq.photo.action.PICK";

    private PickConfig(Builder builder) {
        Intent intent = new Intent(ACTION_PICK);
        intent.putExtra("spanCount", builder.spanCount);
        intent.putExtra("pickMode", builder.pickMode);
        intent.putExtra("maxPickSize", builder.maxPickSize);
        intent.putExtra("isneedcrop", builder.isneedcrop);
        intent.putExtra("isneedcamera", builder.isneedcamera);
        intent.putExtra("isSqureCrop", builder.isSqureCrop);
        intent.putExtra("actionBarcolor", builder.actionBarcolor);
        intent.putExtra("statusBarcolor", builder.statusBarcolor);
        if (builder.options != null) {
            intent.putExtras(builder.options.getOptionBundle());
        }
        builder.context.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    public static class Builder {
        private final Activity context;
        private int spanCount = 3;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = 1;
        private boolean isneedcrop;
        private boolean isneedcamera;
        private boolean isSqureCrop;
        private int actionBarcolor;
        private int statusBarcolor;
        private UCrop.Options options;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder isneedcrop(boolean isneedcrop) {
            this.isneedcrop = isneedcrop;
            return this;
        }

        public Builder isneedcamera(boolean isneedcamera) {
            this.isneedcamera = isneedcamera;
            return this;
        }

        public Builder isSqureCrop(boolean isSqureCrop) {
            this.isSqureCrop = isSqureCrop;
            return this;
        }

        public Builder actionBarcolor(int actionBarcolor) {
            this.actionBarcolor = actionBarcolor;
            return this;
        }

        public Builder statusBarcolor(int statusBarcolor) {
            this.statusBarcolor = statusBarcolor;
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            this.options = options;
            return this;
        }

        /** Starts the picker. */
        public PickConfig build() {
            return new PickConfig(this);
        }
    }
}
