package com.lorrerel.view.main.eventdetail;

/**
 * Presenter of the event detail screen, registered (scoped, no arguments) in the MainActivity scope
 * by di/MainActivityModule. Nothing asks for it yet, so it holds no state.
 */
public final class EventDetailPresenter {
    public EventDetailPresenter() {
    }
}
