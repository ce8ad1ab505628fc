/*
 * Checks that ReflectUtil.setValue searches up from the object's class and fails on a name that no
 * class declares.
 */
package com.torrorex.platform;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.Test;

public class ReflectUtilTest {

    static class Base {
        private String name;
    }

    static class Child extends Base {
    }

    @Test
    public void setsAPrivateFieldOfASuperclassAndRefusesAMissingOne() {
        Child child = new Child();
        ReflectUtil.setValue(child, "name", "x");
        // The cast is needed because a private field is not inherited, so Child has no member
        // called name.
        assertThat(((Base) child).name).isEqualTo("x");
        assertThatThrownBy(() -> ReflectUtil.setValue(child, "missing", "x"))
                .isInstanceOf(IllegalArgumentException.class);
    }
}
