package com.torrorex.platform;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * Sets the named field, private or not, declared by the object's class or one of its superclasses.
     */
    public static void setValue(Object object, String fieldName, Object value) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // Looks in the superclass next.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
