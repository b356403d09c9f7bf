// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown): markdown settings and their builder.
package com.yydcdut.rxmarkdown;

import android.content.Context;

import com.yydcdut.markdown.MarkdownConfiguration;
import com.yydcdut.markdown.theme.Theme;
import com.yydcdut.rxmarkdown.loader.RxMDImageLoader;

public class RxMDConfiguration extends MarkdownConfiguration {

    private RxMDConfiguration(Theme theme) {
        super(theme);
    }

    public static class Builder {
        private Theme theme;

        public Builder(Context context) {
        }

        /** Images are shown as their alt text here, so the size is not used. */
        public Builder setDefaultImageSize(int width, int height) {
            return this;
        }

        /** Images are shown as their alt text here, so nothing is loaded. */
        public Builder setRxMDImageLoader(RxMDImageLoader loader) {
            return this;
        }

        public Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public RxMDConfiguration build() {
            return new RxMDConfiguration(theme);
        }
    }
}
