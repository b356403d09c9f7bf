// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown): renders markdown on subscription, as an rx Observable.
package com.yydcdut.rxmarkdown;

import android.content.Context;

import com.yydcdut.markdown.syntax.text.TextFactory;

import rx.Observable;

public class RxMarkdown {
    private final CharSequence text;
    private RxMDConfiguration configuration;
    private TextFactory factory;

    private RxMarkdown(CharSequence text) {
        this.text = text;
    }

    public static RxMarkdown with(CharSequence text, Context context) {
        return new RxMarkdown(text);
    }

    public RxMarkdown config(RxMDConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public RxMarkdown factory(TextFactory factory) {
        this.factory = factory;
        return this;
    }

    /** Emits the rendered text once, on the thread it is subscribed on. */
    public Observable<CharSequence> intoObservable() {
        return Observable.fromCallable(() -> factory.parse(text, configuration));
    }
}
