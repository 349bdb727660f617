/*
 * Holds a version as integer parts and compares versions by major, minor and patch. Missing
 * leading parts read as -1, while parts past the third count only for equality and hashing.
 * Subclasses get the protected compatibility check.
 */
package app.descriptor

import app.strings.TextDecoder

abstract class BinaryVersion(vararg numbers: Int) {

    val components = numbers

    /**
     * A missing part becomes -1, so a version built from just 1 has minor and patch of -1.
     */
    val major = numbers.getOrElse(0) { -1 }

    val minor = numbers.getOrElse(1) { -1 }

    private val patch = numbers.getOrElse(2) { -1 }


    private val extraComponents: List<Int> = if (numbers.size <= 3) emptyList() else {
        // Versions made of more than 1024 numbers are rejected
        if (numbers.size > 1024) {
            throw IllegalArgumentException(TextDecoder.decode("j47L") + numbers.size + ".")
        }
        @Suppress("PropertyName")
        val COMPONENT_SEPARATOR_INDEX = 3
        numbers.asList().subList(COMPONENT_SEPARATOR_INDEX, numbers.size).toList()
    }

    /**
     * Compares major, then minor, then patch; for example, 1.4.0 against 1.3.9 returns true at the
     * minor step without looking at patch.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return if (this.major > major) {
            true
        } else if (this.major < major) {
            false
        } else if (this.minor > minor) {
            true
        } else if (this.minor < minor) {
            false
        } else this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        return if (this.major < major) {
            true
        } else if (this.major > major) {
            false
        } else if (this.minor < minor) {
            true
        } else if (this.minor > minor) {
            false
        } else this.patch <= patch
    }

    protected fun isCompatibleWith(version: BinaryVersion): Boolean {
        // For major 0 the minors must match exactly; otherwise the other version may have a higher
        // minor, so 1.2 is compatible with 1.5 but not with 1.1.
        return if (major == 0) {
            version.major == 0 && minor == version.minor
        }
        else
            major == version.major && minor <= version.minor
    }

    /**
     * Versions of different subclasses never compare equal, even with identical numbers.
     */
    override fun equals(other: Any?) = (
            other != null &&
            this::class.java == other::class.java &&
            major == (other as BinaryVersion).major &&
            minor == other.minor &&
            patch == other.patch &&
            extraComponents == other.extraComponents)

    override fun hashCode() = major.let { it + (it * 31 + minor) }.let { it + (it * 31 + patch) }.let { it + (it * 31 + extraComponents.hashCode()) }

    /**
     * Prints parts up to the first -1, so missing parts are left out.
     */
    override fun toString() = components.takeWhile { it != -1 }.let { if (it.isEmpty()) TextDecoder.decode("j47J") else it.joinToString(TextDecoder.decode("j47H")) }

    companion object
}
