/*
 * start creates the application lazily under a lock, then installs a GL20 proxy whose handler is a
 * second Headless instance; the first instance serves only as the application listener. Later
 * calls return the same application and leave Gdx.gl alone.
 */
package com.vm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * One headless application for the tests, with a GL20 that answers without a GPU. It runs no
 * loop: tests run the posted runnables themselves.
 */
public final class Headless extends ApplicationAdapter implements InvocationHandler {

    private static HeadlessApplication app;

    public static synchronized HeadlessApplication start() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new Headless(), config);
            // Assigned after the application is created, so this proxy is the GL that later scene
            // code sees.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                    new Class<?>[] {GL20.class}, new Headless());
        }
        return app;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            // Each IntBuffer argument gets 1 at index 0, so GL calls that fill a buffer with
            // generated ids or a status read 1.
            if (args[i] instanceof IntBuffer) {
                ((IntBuffer) args[i]).put(0, 1);
            }
        }
        Class<?> type = method.getReturnType();
        // An int result of 1 makes generated handles non-zero; booleans give false and strings
        // give empty text.
        if (type == int.class) {
            return 1;
        }
        if (type == boolean.class) {
            return false;
        }
        // Every other return type gets null.
        return type == String.class ? "" : null;
    }
}
