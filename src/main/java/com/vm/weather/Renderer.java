package com.vm.weather;

import com.vm.weather.model.RenderCommands;

/**
 * The weather updater: asks for the weather of a request's place and hands it to the listener.
 */
public interface Renderer {

    void setListener(PurchaseListener listener);

    void start(RenderCommands request);

    void stop();

    void resume();

    void release();
}
