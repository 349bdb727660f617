/*
 * Extends Member and Declaration with four getters, returning an n_2 value, a NameTable, a
 * NameResolver and a ConfigProvider.
 */
package components;

import app.descriptor.NameResolver;
import app.descriptor.NameTable;
import app.model.Declaration;
import app.model.Member;

public interface ComponentScope extends Member, Declaration {
    kotlin.reflect.jvm.internal.impl.protobuf.n_2 getTypeTable();
    NameTable getNameResolver();
    NameResolver getClassData();
    ConfigProvider getVersionTable();
}
