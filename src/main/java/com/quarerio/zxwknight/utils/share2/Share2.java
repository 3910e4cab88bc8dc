/*
 * Shares text through the system chooser. The Builder collects the activity, MIME type, text,
 * chooser title and an optional request code. build wraps these, and shareBySystem turns them into
 * an ACTION_SEND intent inside a chooser.
 */
package com.quarerio.zxwknight.utils.share2;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares text through the system share sheet.
 */
public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    /** Opens the chooser; with a request code set, the result comes back to the activity. */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Defaults to text/plain unless setContentType changed it.
        intent.setType(builder.contentType);
        intent.putExtra(Intent.EXTRA_TEXT, builder.textContent);
        Intent chooser = Intent.createChooser(intent, builder.title);
        // -1 means no result is wanted. Any other value, including 0, uses startActivityForResult,
        // so the activity's onActivityResult receives that code.
        if (builder.requestCode != -1) {
            builder.activity.startActivityForResult(chooser, builder.requestCode);
        } else {
            builder.activity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "text/plain";
        private String textContent;
        private String title;
        /**
         * Stays -1 until setOnActivityResult is called.
         */
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
