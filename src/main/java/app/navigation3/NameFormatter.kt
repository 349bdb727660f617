/*
 * Turns objects into readable names by checking their type in a fixed order, where the first match
 * wins. Component pages go through simplifyClassName, and any other type falls back to its class
 * name.
 */
package app.navigation3

import android.content.ComponentName
import androidx.navigation.fragment.b_2
import app.components.ComponentNavigator.ComponentPage
import app.pages.PageNavigator.NavigationPage
import app.strings.TextDecoder

/**
 * Builds readable names for components and other objects.
 */
object NameFormatter {
    /**
     * Adds the package and the decoded separator only when needed. An empty package, a class name
     * that already starts with the package, or a class name that holds a dot is returned as it
     * stands.
     */
    fun simplifyClassName(componentName: ComponentName): String {
        if (componentName.getPackageName().length == 0) {
            return componentName.getClassName()
        } else if (componentName.className.startsWith(
                "${componentName.getPackageName()}" + TextDecoder.decode("jLw0"),
            )
        ) {
            return componentName.className
        } else if (componentName.className.indexOf('.') >= 0) {
            return componentName.className
        } else {
            return "${componentName.getPackageName()}" + TextDecoder.decode("jLw0") + componentName.className
        }
    }

    /**
     * Get a readable name for the given object
     */
    fun describe(value: Any): String {
        if (value is b_2.c_2) {
            return (value as b_2.c_2).U()
        } else if (value is NavigationPage) {
            return (value as NavigationPage).getRoute()
        } else if (value is ComponentPage) {
            return (value as ComponentPage).getComponent()?.let { simplifyClassName(it) } ?: TextDecoder.decode("jLwQ")
        } else if (value is String) {
            return value as String
        } else {
            // Local and anonymous classes have no canonical name, so the simple name is used
            // instead.
            val canonicalName = value.javaClass.canonicalName
            return canonicalName ?: value.javaClass.simpleName
        }
    }
}
