// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown): the image loader a configuration takes.
package com.yydcdut.rxmarkdown.loader;

import com.yydcdut.markdown.loader.MDImageLoader;

public interface RxMDImageLoader extends MDImageLoader {
}
