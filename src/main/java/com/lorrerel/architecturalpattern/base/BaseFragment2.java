package com.lorrerel.architecturalpattern.base;

/**
 * The same base as BaseFragment, under the name the other half of the screens extend.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public BaseFragment2() {
        super();
    }

    public BaseFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }
}
