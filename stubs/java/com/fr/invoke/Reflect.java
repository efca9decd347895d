/*
 * Stand-in for the host engine's reflection helper (com.fr.invoke.Reflect), which can't be had here: hands on to jOOR.
 */
package com.fr.invoke;

public class Reflect {

    private final org.joor.Reflect reflect;

    private Reflect(org.joor.Reflect reflect) {
        this.reflect = reflect;
    }

    public static Reflect on(Object object) {
        return new Reflect(org.joor.Reflect.on(object));
    }

    public static Reflect on(Class<?> type) {
        return new Reflect(org.joor.Reflect.on(type));
    }

    public Reflect call(String name, Object... args) {
        return new Reflect(reflect.call(name, args));
    }

    public Reflect field(String name) {
        return new Reflect(reflect.field(name));
    }

    public <T> T get() {
        return reflect.get();
    }
}
