/*
 * An immutable image request made through its Builder. build() copies the builder's fields, so
 * changing the builder afterwards does not affect a config already built. Nothing is validated:
 * the URL and the view may be null, and an unset placeholder stays 0.
 */
package com.garmedex.armscomponent.commonsdk.imageengine.config;

import android.widget.ImageView;

/** What the image loader loads: a URL (or file path), an optional placeholder resource and the ImageView to show it in. */
public class CommonImageConfig {
    private final String url;
    /**
     * 0 when the builder never set one.
     */
    private final int placeholder;
    private final ImageView imageView;

    private CommonImageConfig(Builder builder) {
        this.url = builder.url;
        this.placeholder = builder.placeholder;
        this.imageView = builder.imageView;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public static final class Builder {
        private String url;
        private int placeholder;
        private ImageView imageView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public CommonImageConfig build() {
            return new CommonImageConfig(this);
        }
    }
}
