/*
 * Interface for lookups by Kotlin reflection names: find items under an FqName, resolve a ClassId
 * to a ClassDescriptor, and test whether a name is present.
 */
package data.source;

import java.util.Collection;

public interface DataSource {
    Collection findItems(kotlin.reflect.jvm.internal.impl.name.FqName fqName);

    kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor resolve(kotlin.reflect.jvm.internal.impl.name.ClassId classId);

    boolean containsItem(kotlin.reflect.jvm.internal.impl.name.FqName fqName, kotlin.reflect.jvm.internal.impl.name.Name name);
}
