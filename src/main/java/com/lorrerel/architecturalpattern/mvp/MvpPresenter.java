package com.lorrerel.architecturalpattern.mvp;

/**
 * The presenter type that MvpFragment subclasses hand back from createPresenter; BasePresenter is
 * one, so every presenter built on it can be passed as an MvpPresenter.
 */
public interface MvpPresenter<V extends MvpView> extends Presenter<V> {
}
