/*
 * Adapts an RxJava Observer so subclasses only implement onData. An optional DialogHelper shows a
 * loading indicator on subscription and hides it after each item. On error it hides the indicator
 * and shows a retry view.
 */
package com.valrofen.app.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private DialogHelper dialogHelper;

    public BaseObserver(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    /**
     * With no helper, every UI callback is skipped and the request runs without any loading or
     * retry display.
     */
    public BaseObserver() {
    }

    public interface DialogHelper {
        void showLoadingProgress();

        void dismissLoadingProgress();

        //弹出重试弹窗
        void showRetryView();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialogHelper != null) {
            dialogHelper.showLoadingProgress();
        }
    }

    @Override
    public void onNext(T t) {
        onData(t);
        if (dialogHelper != null) {
            dialogHelper.dismissLoadingProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (dialogHelper != null) {
            dialogHelper.dismissLoadingProgress();
            dialogHelper.showRetryView();
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onData(T t);

}
